/*
 * Declares a feedback class with no properties or members.
 */
package com.lanlevio.chronodrive.model.product

class ClientFeedback
