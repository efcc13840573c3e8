/*
 * Empty Gson target with no fields, so every key in the reply body is ignored.
 */
package fr.lanlevio.datamanager.manager.memo.responses;

public class DeleteMemosResponses {

}
