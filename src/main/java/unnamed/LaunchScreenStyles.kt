package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Colours and text styles of the launch screen.

/** Text and icons over the launch gradient, and the mini loader's background. */
val launchScreenContentColor = Color(0xFFFFFFFF)

/** The launch gradient when the loading asset brings none of its own (the green of the seasonal palette). */
val gradientStartColor = Color(0xFF5BD168)
val gradientEndColor = Color(0xFF00B85B)

val titleTextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
val titleLargeTextStyle = TextStyle(fontSize = 32.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold)
val phraseTextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
val phraseLargeTextStyle = TextStyle(fontSize = 20.sp, lineHeight = 28.sp)
val footerTextStyle = TextStyle(fontSize = 11.sp, lineHeight = 14.sp)

/** Room kept under the footer text, above the system bars. */
fun Modifier.footer(): Modifier = padding(bottom = 8.dp)
