/*
 * Pairs Base64-encoded PDF content with its file name.
 */
package com.lanlevio.chronodrive.compose.ui.webview.models

data class PdfData(val base64Data: String,
                   val fileName: String ,
)
