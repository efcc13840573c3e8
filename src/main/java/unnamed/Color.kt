/*
 * Declares top-level Compose Color constants from 32-bit literals whose top byte is alpha and
 * whose remaining bytes are red, green and blue. Colours are duplicated in two ways: Alias names
 * read another constant, while Alt names repeat the same literal independently. Either way the
 * duplicate equals its source under ==, since Color compares by its packed value.
 */
package unnamed

import androidx.compose.ui.graphics.Color

// ARGB colour constants, each named after its value.
val ColorFFF83E46 = Color(0xFFF83E46)
val ColorFF36A460 = Color(0xFF36A460)
val ColorFF6AD0C3 = Color(0xFF6AD0C3)
val ColorFFF7C641 = Color(0xFFF7C641)
val ColorFF1E2324 = Color(0xFF1E2324)
val ColorFFFF1A27 = Color(0xFFFF1A27)
val ColorFFFFF2F1 = Color(0xFFFFF2F1)
/**
 * Reads ColorFFFFF2F1, so it must stay below it, because top-level properties in a file are
 * initialised in declaration order.
 */
val ColorFFFFF2F1Alias = ColorFFFFF2F1
val ColorFFE41622 = Color(0xFFE41622)
val ColorFFFCED85 = Color(0xFFFCED85)
val ColorFFFF9900 = Color(0xFFFF9900)
val ColorFFEE7110 = Color(0xFFEE7110)
val ColorFFFDF7E3 = Color(0xFFFDF7E3)
val ColorFFFFFFFF = Color(0xFFFFFFFF)
/**
 * Alpha 0x80 is 128 of 255, about 50% opacity.
 */
val Color80FFFFFF = Color(0x80FFFFFF)
/**
 * Alpha 0xB3 is 179 of 255, about 70% opacity.
 */
val ColorB3FFFFFF = Color(0xB3FFFFFF)
val ColorFFF9F9F9 = Color(0xFFF9F9F9)
val ColorFFF3F3F3 = Color(0xFFF3F3F3)
val ColorFFE2E1DF = Color(0xFFE2E1DF)
val ColorFFB5B0AF = Color(0xFFB5B0AF)
val ColorFF787473 = Color(0xFF787473)
val ColorFF676665 = Color(0xFF676665)
val ColorFF1A1A1A = Color(0xFF1A1A1A)
val ColorFF000000 = Color(0xFF000000)
/**
 * Alpha 0x33 is 51 of 255, 20% opacity over black.
 */
val Color33000000 = Color(0x33000000)
val Color80000000 = Color(0x80000000)
val Color6B000000 = Color(0x6B000000)
val ColorFFE4F8FC = Color(0xFFE4F8FC)
val ColorFF266894 = Color(0xFF266894)
val ColorFFFDF6E2 = Color(0xFFFDF6E2)
val ColorFFCF9F44 = Color(0xFFCF9F44)
val ColorFFA36B00 = Color(0xFFA36B00)
val ColorFFEAEAFE = Color(0xFFEAEAFE)
val ColorFFF13C2B = Color(0xFFF13C2B)
val ColorFFF4FDE2 = Color(0xFFF4FDE2)
val ColorFF576D00 = Color(0xFF576D00)
val ColorFFFFF1F5 = Color(0xFFFFF1F5)
val ColorFFB51A52 = Color(0xFFB51A52)
val ColorFFE9F9EF = Color(0xFFE9F9EF)
val ColorFFD7EFE0 = Color(0xFFD7EFE0)
val ColorFF127656 = Color(0xFF127656)
val ColorFFFFF3E5 = Color(0xFFFFF3E5)
val ColorFFE0876B = Color(0xFFE0876B)
val ColorFFAE4828 = Color(0xFFAE4828)
val ColorFF1A8563 = Color(0xFF1A8563)
val ColorFF00B85B = Color(0xFF00B85B)
val ColorFFFF8E3D = Color(0xFFFF8E3D)
val ColorFFEC8946 = Color(0xFFEC8946)
val ColorFFF6674D = Color(0xFFF6674D)
val ColorFF279B76 = Color(0xFF279B76)
val ColorFF739739 = Color(0xFF739739)
val ColorFF50B9CF = Color(0xFF50B9CF)
val ColorFF2F72A0 = Color(0xFF2F72A0)
val ColorFFDCAD2C = Color(0xFFDCAD2C)
val Color51000000 = Color(0x51000000)
/**
 * Has the same red, green and blue as ColorFF1E2324, with alpha 0x3D, which is 61 of 255 or about
 * 24% opacity.
 */
val Color3D1E2324 = Color(0x3D1E2324)
/**
 * Alpha 0xE6 is 230 of 255, about 90% opacity.
 */
val ColorE6FFFFFF = Color(0xE6FFFFFF)
val ColorFF1E2324Alias = ColorFF1E2324
val ColorFFFFFFFFAlias = ColorFFFFFFFF
/**
 * Zero alpha makes this fully transparent.
 */
val Color00000000 = Color(0x00000000)
val ColorFF36A460Alias = ColorFF36A460
/**
 * Chains through ColorFF1E2324Alias to ColorFF1E2324, so all three must keep this order.
 */
val ColorFF1E2324AliasOfAlias = ColorFF1E2324Alias
val ColorFFFFFFFFAliasOfAlias = ColorFFFFFFFFAlias
val ColorFF4040A3 = Color(0xFF4040A3)
val ColorFF73C2B9 = Color(0xFF73C2B9)
/**
 * Alpha 0x14 is 20 of 255, about 8% opacity.
 */
val Color14000000 = Color(0x14000000)
/**
 * Alpha 0xCC is 204 of 255, 80% opacity.
 */
val ColorCC000000 = Color(0xCC000000)
val ColorFFC2F0A5 = Color(0xFFC2F0A5)
val ColorFF99EBA1 = Color(0xFF99EBA1)
val ColorFFFF5E67 = Color(0xFFFF5E67)
val ColorFFD5522E = Color(0xFFD5522E)
val ColorFFFF9B7C = Color(0xFFFF9B7C)
val ColorFF78C191 = Color(0xFF78C191)
val ColorFF88DAA4 = Color(0xFF88DAA4)
val ColorFFFF5A41 = Color(0xFFFF5A41)
/**
 * Repeats the literal above instead of reading it, so changing one leaves the other as it is.
 */
val ColorFFFF5A41Alt = Color(0xFFFF5A41)
val ColorFFF3C448 = Color(0xFFF3C448)
val ColorFFFECD49 = Color(0xFFFECD49)
val ColorFF418867 = Color(0xFF418867)
val ColorFF6AC59B = Color(0xFF6AC59B)
val ColorFF36A460Alt = Color(0xFF36A460)
val ColorFF4FCA7E = Color(0xFF4FCA7E)
val ColorFFE9F5F5 = Color(0xFFE9F5F5)
val ColorFF8BC7C7 = Color(0xFF8BC7C7)
val ColorFF61D0C3 = Color(0xFF61D0C3)
val ColorFF7F39A5 = Color(0xFF7F39A5)
val ColorFFFFE96D = Color(0xFFFFE96D)
val ColorFFFFA76A = Color(0xFFFFA76A)
val ColorFFECC9FF = Color(0xFFECC9FF)
val ColorFF5BD168 = Color(0xFF5BD168)
val ColorFFFB9A85 = Color(0xFFFB9A85)
val ColorFF4DBFD1 = Color(0xFF4DBFD1)
val ColorFF7F2EA6 = Color(0xFF7F2EA6)
val ColorFF7F2EA6Alt = Color(0xFF7F2EA6)
val ColorFF4DBFD1Alt = Color(0xFF4DBFD1)
val ColorFFF96268 = Color(0xFFF96268)
val ColorFFFA7B58 = Color(0xFFFA7B58)
val ColorFF9D0008 = Color(0xFF9D0008)
val ColorFFEA5258 = Color(0xFFEA5258)
val ColorFFE97067 = Color(0xFFE97067)
val ColorFFFDF6E2Alt = Color(0xFFFDF6E2)
val ColorFFA36B00Alt = Color(0xFFA36B00)
val ColorFFB5153B = Color(0xFFB5153B)
val ColorFFF11D3A = Color(0xFFF11D3A)
val ColorFFED517D = Color(0xFFED517D)
val ColorFFBE4CAB = Color(0xFFBE4CAB)
val ColorFF1F3F8B = Color(0xFF1F3F8B)
val ColorFF9DE3FB = Color(0xFF9DE3FB)
val ColorFF019390 = Color(0xFF019390)
val ColorFFB3D692 = Color(0xFFB3D692)
/**
 * Another independent repeat, here of ColorFFED517D; ColorFFBE4CABAlt below likewise repeats
 * ColorFFBE4CAB.
 */
val ColorFFED517DAlt = Color(0xFFED517D)
val ColorFFBE4CABAlt = Color(0xFFBE4CAB)
