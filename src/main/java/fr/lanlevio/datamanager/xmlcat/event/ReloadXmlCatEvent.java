/*
 * Empty event class with no fields or methods; it carries no data.
 */
package fr.lanlevio.datamanager.xmlcat.event;

public class ReloadXmlCatEvent
{
}
