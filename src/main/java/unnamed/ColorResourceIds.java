/*
 * Holds a fixed table of named int constants and nothing more: no methods, no instance state and
 * no logic, so the whole contract is the mapping from each field name to its hexadecimal value.
 * Fields run in ascending name order, compared character by character. Values climb by exactly one
 * from field to field except at four jumps, so name order and value order agree throughout. Each
 * field is a static final int set from a literal, which makes it a compile-time constant that Java
 * copies into each class reading it. A changed value reaches those callers only after they are
 * recompiled.
 */
package unnamed;

/** Color resource identifiers. */
public final class ColorResourceIds {
  /**
   * The gmp_ref_palette_neutral entries start the table at 0x7F0600E2 and run for 32 consecutive
   * values up to 0x7F060101. The order follows the text of the name, not the number inside it. So
   * neutral100 sits between neutral10 and neutral20: the shorter name neutral10 comes first as a
   * prefix, and neutral100 still precedes neutral20 because the character 1 sorts below 2.
   */
  public static final int gmp_ref_palette_neutral0 = 0x7F0600E2;
  public static final int gmp_ref_palette_neutral10 = 0x7F0600E3;
  public static final int gmp_ref_palette_neutral100 = 0x7F0600E4;
  public static final int gmp_ref_palette_neutral20 = 0x7F0600E5;
  public static final int gmp_ref_palette_neutral24 = 0x7F0600E6;
  public static final int gmp_ref_palette_neutral30 = 0x7F0600E7;
  public static final int gmp_ref_palette_neutral40 = 0x7F0600E8;
  public static final int gmp_ref_palette_neutral50 = 0x7F0600E9;
  /**
   * neutral6 lands after neutral50 and before neutral60 for the same reason. At the first
   * differing character, 6 is above 5, and neutral6 is a prefix of neutral60, so the shorter name
   * comes first. To keep both name order and the one-step value sequence, a tone such as neutral4
   * would go between neutral30 and neutral40, and every later value would move up by one.
   */
  public static final int gmp_ref_palette_neutral6 = 0x7F0600EA;
  public static final int gmp_ref_palette_neutral60 = 0x7F0600EB;
  public static final int gmp_ref_palette_neutral70 = 0x7F0600EC;
  public static final int gmp_ref_palette_neutral80 = 0x7F0600ED;
  public static final int gmp_ref_palette_neutral90 = 0x7F0600EE;
  public static final int gmp_ref_palette_neutral95 = 0x7F0600EF;
  public static final int gmp_ref_palette_neutral98 = 0x7F0600F0;
  public static final int gmp_ref_palette_neutral99 = 0x7F0600F1;
  /**
   * The neutral_tint entries follow neutral99 because the underscore character sorts above every
   * digit, so underscore-suffixed names trail the plain tones. Inside the tint run the same text
   * ordering applies: tint10 is 0x7F0600F2, tint100 is 0x7F0600F3 and tint12 is 0x7F0600F4. So
   * tint100 precedes tint12 even though 100 is the larger number.
   */
  public static final int gmp_ref_palette_neutral_tint10 = 0x7F0600F2;
  public static final int gmp_ref_palette_neutral_tint100 = 0x7F0600F3;
  public static final int gmp_ref_palette_neutral_tint12 = 0x7F0600F4;
  public static final int gmp_ref_palette_neutral_tint16 = 0x7F0600F5;
  public static final int gmp_ref_palette_neutral_tint17 = 0x7F0600F6;
  public static final int gmp_ref_palette_neutral_tint22 = 0x7F0600F7;
  public static final int gmp_ref_palette_neutral_tint30 = 0x7F0600F8;
  public static final int gmp_ref_palette_neutral_tint87 = 0x7F0600F9;
  public static final int gmp_ref_palette_neutral_tint90 = 0x7F0600FA;
  public static final int gmp_ref_palette_neutral_tint92 = 0x7F0600FB;
  public static final int gmp_ref_palette_neutral_tint94 = 0x7F0600FC;
  public static final int gmp_ref_palette_neutral_tint96 = 0x7F0600FD;
  public static final int gmp_ref_palette_neutral_tint98 = 0x7F0600FE;
  /**
   * neutral_tonal comes after every tint because, after neutral_t, the letter o sorts above i.
   * neutral_tonal_selected then takes the very next value, since a name that extends another sorts
   * directly after it. neutral_transparent closes the neutral run at 0x7F060101 because r sorts
   * above o.
   */
  public static final int gmp_ref_palette_neutral_tonal = 0x7F0600FF;
  public static final int gmp_ref_palette_neutral_tonal_selected = 0x7F060100;
  public static final int gmp_ref_palette_neutral_transparent = 0x7F060101;
  /**
   * The primary, red, tertiary and yellow runs each hold the same 15 suffixes in the same order:
   * 0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90, 95, 99, _tonal and _tonal_selected. Within any of
   * these runs, a value is the run's first value plus the suffix position counted from zero.
   * primary40 is at position 5, so 0x7F060102 plus 5 gives 0x7F060107, which matches the field.
   */
  public static final int gmp_ref_palette_primary0 = 0x7F060102;
  public static final int gmp_ref_palette_primary10 = 0x7F060103;
  public static final int gmp_ref_palette_primary100 = 0x7F060104;
  public static final int gmp_ref_palette_primary20 = 0x7F060105;
  public static final int gmp_ref_palette_primary30 = 0x7F060106;
  public static final int gmp_ref_palette_primary40 = 0x7F060107;
  public static final int gmp_ref_palette_primary50 = 0x7F060108;
  public static final int gmp_ref_palette_primary60 = 0x7F060109;
  public static final int gmp_ref_palette_primary70 = 0x7F06010A;
  public static final int gmp_ref_palette_primary80 = 0x7F06010B;
  public static final int gmp_ref_palette_primary90 = 0x7F06010C;
  public static final int gmp_ref_palette_primary95 = 0x7F06010D;
  public static final int gmp_ref_palette_primary99 = 0x7F06010E;
  public static final int gmp_ref_palette_primary_tonal = 0x7F06010F;
  public static final int gmp_ref_palette_primary_tonal_selected = 0x7F060110;
  /**
   * red follows primary directly, so each red value is its primary counterpart plus 0xF, the
   * length of the 15-entry run. Traced: primary40 at 0x7F060107 plus 0xF gives 0x7F060116, the
   * value of red40. Likewise primary_tonal_selected at 0x7F060110 plus 0xF gives
   * red_tonal_selected at 0x7F06011F.
   */
  public static final int gmp_ref_palette_red0 = 0x7F060111;
  public static final int gmp_ref_palette_red10 = 0x7F060112;
  public static final int gmp_ref_palette_red100 = 0x7F060113;
  public static final int gmp_ref_palette_red20 = 0x7F060114;
  public static final int gmp_ref_palette_red30 = 0x7F060115;
  public static final int gmp_ref_palette_red40 = 0x7F060116;
  public static final int gmp_ref_palette_red50 = 0x7F060117;
  public static final int gmp_ref_palette_red60 = 0x7F060118;
  public static final int gmp_ref_palette_red70 = 0x7F060119;
  public static final int gmp_ref_palette_red80 = 0x7F06011A;
  public static final int gmp_ref_palette_red90 = 0x7F06011B;
  public static final int gmp_ref_palette_red95 = 0x7F06011C;
  public static final int gmp_ref_palette_red99 = 0x7F06011D;
  public static final int gmp_ref_palette_red_tonal = 0x7F06011E;
  public static final int gmp_ref_palette_red_tonal_selected = 0x7F06011F;
  /**
   * The secondary run does not share that fixed layout. It adds secondary25 and secondary88,
   * giving 17 entries from 0x7F060120 to 0x7F060130, so offsets worked out from the primary or red
   * runs do not carry over here. secondary25 falls between secondary20 and secondary30, and
   * secondary88 between secondary80 and secondary90, by the same character comparison.
   */
  public static final int gmp_ref_palette_secondary0 = 0x7F060120;
  public static final int gmp_ref_palette_secondary10 = 0x7F060121;
  public static final int gmp_ref_palette_secondary100 = 0x7F060122;
  public static final int gmp_ref_palette_secondary20 = 0x7F060123;
  public static final int gmp_ref_palette_secondary25 = 0x7F060124;
  public static final int gmp_ref_palette_secondary30 = 0x7F060125;
  public static final int gmp_ref_palette_secondary40 = 0x7F060126;
  public static final int gmp_ref_palette_secondary50 = 0x7F060127;
  public static final int gmp_ref_palette_secondary60 = 0x7F060128;
  public static final int gmp_ref_palette_secondary70 = 0x7F060129;
  public static final int gmp_ref_palette_secondary80 = 0x7F06012A;
  public static final int gmp_ref_palette_secondary88 = 0x7F06012B;
  public static final int gmp_ref_palette_secondary90 = 0x7F06012C;
  public static final int gmp_ref_palette_secondary95 = 0x7F06012D;
  public static final int gmp_ref_palette_secondary99 = 0x7F06012E;
  public static final int gmp_ref_palette_secondary_tonal = 0x7F06012F;
  public static final int gmp_ref_palette_secondary_tonal_selected = 0x7F060130;
  /**
   * seconodary85 is spelled as it stands and sorts after every secondary name rather than beside
   * secondary80. The two names part at their sixth character, where o sorts above d. A reference
   * to this field must use the spelling as written, and its value, 0x7F060131, sits right after
   * secondary_tonal_selected.
   */
  public static final int gmp_ref_palette_seconodary85 = 0x7F060131;
  /**
   * The five surface entries are consecutive, so surfaceN equals 0x7F060131 plus N for N from 1 to
   * 5; surface3, for example, is 0x7F060134. They come after seconodary85 because, after the
   * leading s, u sorts above e.
   */
  public static final int gmp_ref_palette_surface1 = 0x7F060132;
  public static final int gmp_ref_palette_surface2 = 0x7F060133;
  public static final int gmp_ref_palette_surface3 = 0x7F060134;
  public static final int gmp_ref_palette_surface4 = 0x7F060135;
  public static final int gmp_ref_palette_surface5 = 0x7F060136;
  /**
   * tertiary returns to the 15-entry layout described at the primary run and spans 0x7F060137 to
   * 0x7F060145. tertiary40 is therefore 0x7F060137 plus 5, or 0x7F06013C.
   */
  public static final int gmp_ref_palette_tertiary0 = 0x7F060137;
  public static final int gmp_ref_palette_tertiary10 = 0x7F060138;
  public static final int gmp_ref_palette_tertiary100 = 0x7F060139;
  public static final int gmp_ref_palette_tertiary20 = 0x7F06013A;
  public static final int gmp_ref_palette_tertiary30 = 0x7F06013B;
  public static final int gmp_ref_palette_tertiary40 = 0x7F06013C;
  public static final int gmp_ref_palette_tertiary50 = 0x7F06013D;
  public static final int gmp_ref_palette_tertiary60 = 0x7F06013E;
  public static final int gmp_ref_palette_tertiary70 = 0x7F06013F;
  public static final int gmp_ref_palette_tertiary80 = 0x7F060140;
  public static final int gmp_ref_palette_tertiary90 = 0x7F060141;
  public static final int gmp_ref_palette_tertiary95 = 0x7F060142;
  public static final int gmp_ref_palette_tertiary99 = 0x7F060143;
  public static final int gmp_ref_palette_tertiary_tonal = 0x7F060144;
  public static final int gmp_ref_palette_tertiary_tonal_selected = 0x7F060145;
  /**
   * yellow directly follows tertiary with the same layout, so each yellow value is its tertiary
   * counterpart plus 0xF. tertiary99 at 0x7F060143 maps to yellow99 at 0x7F060152, and
   * yellow_tonal_selected at 0x7F060154 ends the gmp_ref_palette names.
   */
  public static final int gmp_ref_palette_yellow0 = 0x7F060146;
  public static final int gmp_ref_palette_yellow10 = 0x7F060147;
  public static final int gmp_ref_palette_yellow100 = 0x7F060148;
  public static final int gmp_ref_palette_yellow20 = 0x7F060149;
  public static final int gmp_ref_palette_yellow30 = 0x7F06014A;
  public static final int gmp_ref_palette_yellow40 = 0x7F06014B;
  public static final int gmp_ref_palette_yellow50 = 0x7F06014C;
  public static final int gmp_ref_palette_yellow60 = 0x7F06014D;
  public static final int gmp_ref_palette_yellow70 = 0x7F06014E;
  public static final int gmp_ref_palette_yellow80 = 0x7F06014F;
  public static final int gmp_ref_palette_yellow90 = 0x7F060150;
  public static final int gmp_ref_palette_yellow95 = 0x7F060151;
  public static final int gmp_ref_palette_yellow99 = 0x7F060152;
  public static final int gmp_ref_palette_yellow_tonal = 0x7F060153;
  public static final int gmp_ref_palette_yellow_tonal_selected = 0x7F060154;
  /**
   * The gmp_sys_color_dark run holds 62 entries, 0x7F060155 through 0x7F060192. It starts right
   * after the palette because, after gmp_, s sorts above r. Paired names such as caution and
   * on_caution, or positive_container and on_positive_container, are separate fields with separate
   * values, and nothing in the table ties them together beyond their names.
   */
  public static final int gmp_sys_color_dark_caution = 0x7F060155;
  public static final int gmp_sys_color_dark_caution_container = 0x7F060156;
  public static final int gmp_sys_color_dark_caution_container_variant = 0x7F060157;
  public static final int gmp_sys_color_dark_caution_variant = 0x7F060158;
  public static final int gmp_sys_color_dark_custom_list = 0x7F060159;
  public static final int gmp_sys_color_dark_default = 0x7F06015A;
  public static final int gmp_sys_color_dark_disabled_surface = 0x7F06015B;
  public static final int gmp_sys_color_dark_favorite = 0x7F06015C;
  public static final int gmp_sys_color_dark_immersive = 0x7F06015D;
  public static final int gmp_sys_color_dark_info = 0x7F06015E;
  public static final int gmp_sys_color_dark_info_container = 0x7F06015F;
  public static final int gmp_sys_color_dark_inverse_primary = 0x7F060160;
  public static final int gmp_sys_color_dark_inverse_surface = 0x7F060161;
  public static final int gmp_sys_color_dark_local_guides = 0x7F060162;
  public static final int gmp_sys_color_dark_negative = 0x7F060163;
  public static final int gmp_sys_color_dark_negative_container = 0x7F060164;
  public static final int gmp_sys_color_dark_negative_container_variant = 0x7F060165;
  public static final int gmp_sys_color_dark_neutral_container = 0x7F060166;
  public static final int gmp_sys_color_dark_neutral_container_variant = 0x7F060167;
  /**
   * The on_ names form one block instead of sitting next to the name each pairs with. After dark_
   * they are compared from their first letter, and o sorts above every earlier starting letter in
   * this run (c, d, f, i, l, n). on_caution is 0x7F060168, nineteen values after dark_caution.
   */
  public static final int gmp_sys_color_dark_on_caution = 0x7F060168;
  public static final int gmp_sys_color_dark_on_caution_container = 0x7F060169;
  public static final int gmp_sys_color_dark_on_disabled_surface = 0x7F06016A;
  public static final int gmp_sys_color_dark_on_info = 0x7F06016B;
  public static final int gmp_sys_color_dark_on_info_container = 0x7F06016C;
  public static final int gmp_sys_color_dark_on_inverse_surface = 0x7F06016D;
  public static final int gmp_sys_color_dark_on_negative = 0x7F06016E;
  public static final int gmp_sys_color_dark_on_negative_container = 0x7F06016F;
  public static final int gmp_sys_color_dark_on_neutral_container = 0x7F060170;
  public static final int gmp_sys_color_dark_on_neutral_container_variant = 0x7F060171;
  public static final int gmp_sys_color_dark_on_positive = 0x7F060172;
  public static final int gmp_sys_color_dark_on_positive_container = 0x7F060173;
  public static final int gmp_sys_color_dark_on_primary_container = 0x7F060174;
  public static final int gmp_sys_color_dark_on_secondary_container = 0x7F060175;
  public static final int gmp_sys_color_dark_on_selected_container = 0x7F060176;
  public static final int gmp_sys_color_dark_on_surface = 0x7F060177;
  public static final int gmp_sys_color_dark_on_surface_immersive = 0x7F060178;
  public static final int gmp_sys_color_dark_on_surface_tonal = 0x7F060179;
  public static final int gmp_sys_color_dark_on_surface_variant = 0x7F06017A;
  /**
   * The outline_ entries follow the on_ block because, at the second character, u sorts above n.
   * They precede positive and primary because o sorts below p.
   */
  public static final int gmp_sys_color_dark_outline_decorative = 0x7F06017B;
  public static final int gmp_sys_color_dark_outline_disabled = 0x7F06017C;
  public static final int gmp_sys_color_dark_outline_interactive = 0x7F06017D;
  public static final int gmp_sys_color_dark_outline_transparent = 0x7F06017E;
  public static final int gmp_sys_color_dark_positive = 0x7F06017F;
  public static final int gmp_sys_color_dark_positive_container = 0x7F060180;
  public static final int gmp_sys_color_dark_primary = 0x7F060181;
  public static final int gmp_sys_color_dark_primary_container = 0x7F060182;
  /**
   * secondary_container and its variant precede selected_container because, after se, c sorts
   * below l; the on_ block above repeats this order for on_secondary_container and
   * on_selected_container.
   */
  public static final int gmp_sys_color_dark_secondary_container = 0x7F060183;
  public static final int gmp_sys_color_dark_secondary_container_variant = 0x7F060184;
  public static final int gmp_sys_color_dark_selected_container = 0x7F060185;
  public static final int gmp_sys_color_dark_star_rating = 0x7F060186;
  public static final int gmp_sys_color_dark_starred = 0x7F060187;
  /**
   * The surface family runs bright, then container followed by its variants bold, high, highest,
   * low and lowest, then dim and immersive. Each name that is a prefix of another here, such as
   * surface_container or surface_container_high, sorts just before its extensions.
   */
  public static final int gmp_sys_color_dark_surface_bright = 0x7F060188;
  public static final int gmp_sys_color_dark_surface_container = 0x7F060189;
  public static final int gmp_sys_color_dark_surface_container_bold = 0x7F06018A;
  public static final int gmp_sys_color_dark_surface_container_high = 0x7F06018B;
  public static final int gmp_sys_color_dark_surface_container_highest = 0x7F06018C;
  public static final int gmp_sys_color_dark_surface_container_low = 0x7F06018D;
  public static final int gmp_sys_color_dark_surface_container_lowest = 0x7F06018E;
  public static final int gmp_sys_color_dark_surface_dim = 0x7F06018F;
  public static final int gmp_sys_color_dark_surface_immersive = 0x7F060190;
  public static final int gmp_sys_color_dark_transparent_surface = 0x7F060191;
  public static final int gmp_sys_color_dark_want_to_go = 0x7F060192;
  /**
   * The gmp_sys_color_light run repeats the dark run's 62 suffixes in the same order, so each
   * light value is the matching dark value plus 0x3E. At both ends: dark_caution 0x7F060155 plus
   * 0x3E gives light_caution 0x7F060193, and dark_want_to_go 0x7F060192 plus 0x3E gives
   * light_want_to_go 0x7F0601D0. That pairing holds only while both runs keep identical suffix
   * lists.
   */
  public static final int gmp_sys_color_light_caution = 0x7F060193;
  public static final int gmp_sys_color_light_caution_container = 0x7F060194;
  public static final int gmp_sys_color_light_caution_container_variant = 0x7F060195;
  public static final int gmp_sys_color_light_caution_variant = 0x7F060196;
  public static final int gmp_sys_color_light_custom_list = 0x7F060197;
  public static final int gmp_sys_color_light_default = 0x7F060198;
  public static final int gmp_sys_color_light_disabled_surface = 0x7F060199;
  public static final int gmp_sys_color_light_favorite = 0x7F06019A;
  public static final int gmp_sys_color_light_immersive = 0x7F06019B;
  public static final int gmp_sys_color_light_info = 0x7F06019C;
  public static final int gmp_sys_color_light_info_container = 0x7F06019D;
  public static final int gmp_sys_color_light_inverse_primary = 0x7F06019E;
  public static final int gmp_sys_color_light_inverse_surface = 0x7F06019F;
  public static final int gmp_sys_color_light_local_guides = 0x7F0601A0;
  public static final int gmp_sys_color_light_negative = 0x7F0601A1;
  public static final int gmp_sys_color_light_negative_container = 0x7F0601A2;
  public static final int gmp_sys_color_light_negative_container_variant = 0x7F0601A3;
  public static final int gmp_sys_color_light_neutral_container = 0x7F0601A4;
  public static final int gmp_sys_color_light_neutral_container_variant = 0x7F0601A5;
  public static final int gmp_sys_color_light_on_caution = 0x7F0601A6;
  public static final int gmp_sys_color_light_on_caution_container = 0x7F0601A7;
  public static final int gmp_sys_color_light_on_disabled_surface = 0x7F0601A8;
  public static final int gmp_sys_color_light_on_info = 0x7F0601A9;
  public static final int gmp_sys_color_light_on_info_container = 0x7F0601AA;
  public static final int gmp_sys_color_light_on_inverse_surface = 0x7F0601AB;
  public static final int gmp_sys_color_light_on_negative = 0x7F0601AC;
  public static final int gmp_sys_color_light_on_negative_container = 0x7F0601AD;
  public static final int gmp_sys_color_light_on_neutral_container = 0x7F0601AE;
  public static final int gmp_sys_color_light_on_neutral_container_variant = 0x7F0601AF;
  public static final int gmp_sys_color_light_on_positive = 0x7F0601B0;
  public static final int gmp_sys_color_light_on_positive_container = 0x7F0601B1;
  public static final int gmp_sys_color_light_on_primary_container = 0x7F0601B2;
  public static final int gmp_sys_color_light_on_secondary_container = 0x7F0601B3;
  public static final int gmp_sys_color_light_on_selected_container = 0x7F0601B4;
  public static final int gmp_sys_color_light_on_surface = 0x7F0601B5;
  public static final int gmp_sys_color_light_on_surface_immersive = 0x7F0601B6;
  public static final int gmp_sys_color_light_on_surface_tonal = 0x7F0601B7;
  public static final int gmp_sys_color_light_on_surface_variant = 0x7F0601B8;
  public static final int gmp_sys_color_light_outline_decorative = 0x7F0601B9;
  public static final int gmp_sys_color_light_outline_disabled = 0x7F0601BA;
  public static final int gmp_sys_color_light_outline_interactive = 0x7F0601BB;
  public static final int gmp_sys_color_light_outline_transparent = 0x7F0601BC;
  public static final int gmp_sys_color_light_positive = 0x7F0601BD;
  public static final int gmp_sys_color_light_positive_container = 0x7F0601BE;
  public static final int gmp_sys_color_light_primary = 0x7F0601BF;
  public static final int gmp_sys_color_light_primary_container = 0x7F0601C0;
  public static final int gmp_sys_color_light_secondary_container = 0x7F0601C1;
  public static final int gmp_sys_color_light_secondary_container_variant = 0x7F0601C2;
  public static final int gmp_sys_color_light_selected_container = 0x7F0601C3;
  public static final int gmp_sys_color_light_star_rating = 0x7F0601C4;
  /**
   * starred follows star_rating because the underscore sorts below r. The same rule places
   * dark_starred at 0x7F060187, exactly 0x3E below this field's 0x7F0601C5.
   */
  public static final int gmp_sys_color_light_starred = 0x7F0601C5;
  public static final int gmp_sys_color_light_surface_bright = 0x7F0601C6;
  public static final int gmp_sys_color_light_surface_container = 0x7F0601C7;
  public static final int gmp_sys_color_light_surface_container_bold = 0x7F0601C8;
  public static final int gmp_sys_color_light_surface_container_high = 0x7F0601C9;
  public static final int gmp_sys_color_light_surface_container_highest = 0x7F0601CA;
  public static final int gmp_sys_color_light_surface_container_low = 0x7F0601CB;
  public static final int gmp_sys_color_light_surface_container_lowest = 0x7F0601CC;
  public static final int gmp_sys_color_light_surface_dim = 0x7F0601CD;
  public static final int gmp_sys_color_light_surface_immersive = 0x7F0601CE;
  public static final int gmp_sys_color_light_transparent_surface = 0x7F0601CF;
  public static final int gmp_sys_color_light_want_to_go = 0x7F0601D0;
  /**
   * Values stop climbing by one at this point: light_want_to_go ends at 0x7F0601D0, and this field
   * jumps to 0x7F0601D3, skipping 0x7F0601D1 and 0x7F0601D2. Its name sorts after all gmp names
   * because, at the second character, o sorts above m, so name order still holds across the jump.
   * The two logo entries are consecutive.
   */
  public static final int google_maps_logo_dark_gray = 0x7F0601D3;
  public static final int google_maps_logo_white = 0x7F0601D4;
  /**
   * This is the largest jump in the table. It runs from the logo white entry at 0x7F0601D4 to this
   * field at 0x7F060527, and no field here takes any value in between. The two photo_viewer
   * entries are consecutive.
   */
  public static final int photo_viewer_gradient_dark = 0x7F060527;
  public static final int photo_viewer_indicator_unselected_color = 0x7F060528;
  /**
   * Values skip 0x7F060529 before this run. place_details sorts before places_ because, after
   * place, the underscore sorts below s. The three attribution entries run from 0x7F06052A to
   * 0x7F06052C.
   */
  public static final int place_details_attribution_color_black = 0x7F06052A;
  public static final int place_details_attribution_color_gray = 0x7F06052B;
  public static final int place_details_attribution_color_white = 0x7F06052C;
  /**
   * The eleven places_autocomplete entries run from 0x7F06052D to 0x7F060537 with no gaps.
   * prediction_primary_text_highlight directly follows prediction_primary_text as its extension,
   * and the block precedes places_color because a sorts below c.
   */
  public static final int places_autocomplete_error_button = 0x7F06052D;
  public static final int places_autocomplete_error_message = 0x7F06052E;
  public static final int places_autocomplete_fullscreen_background = 0x7F06052F;
  public static final int places_autocomplete_list_background = 0x7F060530;
  public static final int places_autocomplete_prediction_primary_text = 0x7F060531;
  public static final int places_autocomplete_prediction_primary_text_highlight = 0x7F060532;
  public static final int places_autocomplete_prediction_secondary_text = 0x7F060533;
  public static final int places_autocomplete_progress_tint = 0x7F060534;
  public static final int places_autocomplete_search_hint = 0x7F060535;
  public static final int places_autocomplete_search_text = 0x7F060536;
  public static final int places_autocomplete_separator = 0x7F060537;
  /**
   * places_color has 15 entries, 0x7F060538 to 0x7F060546. Their suffixes, such as
   * on_neutral_container or surface_container_lowest, are spelled like suffixes in the
   * gmp_sys_color runs, but they are distinct fields with their own values. The table gives no
   * fixed offset between the two sets.
   */
  public static final int places_color_disabled_surface = 0x7F060538;
  public static final int places_color_neutral_container = 0x7F060539;
  public static final int places_color_on_disabled_surface = 0x7F06053A;
  public static final int places_color_on_neutral_container = 0x7F06053B;
  public static final int places_color_on_neutral_container_variant = 0x7F06053C;
  public static final int places_color_on_positive_container = 0x7F06053D;
  public static final int places_color_on_secondary_container = 0x7F06053E;
  public static final int places_color_on_surface = 0x7F06053F;
  public static final int places_color_on_surface_variant = 0x7F060540;
  public static final int places_color_outline_decorative = 0x7F060541;
  public static final int places_color_positive_container = 0x7F060542;
  public static final int places_color_primary = 0x7F060543;
  public static final int places_color_secondary_container = 0x7F060544;
  public static final int places_color_star_rating = 0x7F060545;
  public static final int places_color_surface_container_lowest = 0x7F060546;
  /**
   * The negative, positive, rating_info, text and ui names follow places_color in plain letter
   * order (n, p, r, t, u), still one value apart. They end at places_ui_default_primary_dark,
   * 0x7F06054F.
   */
  public static final int places_negative_color = 0x7F060547;
  public static final int places_positive_color = 0x7F060548;
  public static final int places_rating_info_color = 0x7F060549;
  /**
   * The four text entries pair black and white with 60 and 87. black_alpha_60 is 0x7F06054A and
   * white_alpha_60 is two values later at 0x7F06054C, because both black names sort before both
   * white names.
   */
  public static final int places_text_black_alpha_60 = 0x7F06054A;
  public static final int places_text_black_alpha_87 = 0x7F06054B;
  public static final int places_text_white_alpha_60 = 0x7F06054C;
  public static final int places_text_white_alpha_87 = 0x7F06054D;
  public static final int places_ui_default_primary = 0x7F06054E;
  public static final int places_ui_default_primary_dark = 0x7F06054F;
  /**
   * Values skip 0x7F060550 through 0x7F060558, and the quantum names begin at 0x7F060559. amber
   * has no bare entry; its order is 100, 200, 300, 400, 50, 500 and on to 900, then A100, A200,
   * A400 and A700. 50 lands between 400 and 500 by character comparison, and the A names trail the
   * digits because capital A sorts above 9.
   */
  public static final int quantum_amber100 = 0x7F060559;
  public static final int quantum_amber200 = 0x7F06055A;
  public static final int quantum_amber300 = 0x7F06055B;
  public static final int quantum_amber400 = 0x7F06055C;
  public static final int quantum_amber50 = 0x7F06055D;
  public static final int quantum_amber500 = 0x7F06055E;
  public static final int quantum_amber600 = 0x7F06055F;
  public static final int quantum_amber700 = 0x7F060560;
  public static final int quantum_amber800 = 0x7F060561;
  public static final int quantum_amber900 = 0x7F060562;
  public static final int quantum_amberA100 = 0x7F060563;
  public static final int quantum_amberA200 = 0x7F060564;
  public static final int quantum_amberA400 = 0x7F060565;
  public static final int quantum_amberA700 = 0x7F060566;
  /**
   * black_100 leads the black entries because a digit sorts below any lowercase letter. The other
   * four, divider, hint_text, secondary_text and text, follow in letter order.
   */
  public static final int quantum_black_100 = 0x7F060567;
  public static final int quantum_black_divider = 0x7F060568;
  public static final int quantum_black_hint_text = 0x7F060569;
  public static final int quantum_black_secondary_text = 0x7F06056A;
  public static final int quantum_black_text = 0x7F06056B;
  /**
   * bluegrey has eleven entries and a layout of its own: no bare name, no A shades, and an extra
   * bluegrey950. That entry sorts after bluegrey900 because, at the second digit, 5 sorts above 0.
   */
  public static final int quantum_bluegrey100 = 0x7F06056C;
  public static final int quantum_bluegrey200 = 0x7F06056D;
  public static final int quantum_bluegrey300 = 0x7F06056E;
  public static final int quantum_bluegrey400 = 0x7F06056F;
  public static final int quantum_bluegrey50 = 0x7F060570;
  public static final int quantum_bluegrey500 = 0x7F060571;
  public static final int quantum_bluegrey600 = 0x7F060572;
  public static final int quantum_bluegrey700 = 0x7F060573;
  public static final int quantum_bluegrey800 = 0x7F060574;
  public static final int quantum_bluegrey900 = 0x7F060575;
  public static final int quantum_bluegrey950 = 0x7F060576;
  /**
   * brown opens with a bare entry, quantum_brown, which sorts before brown100 as its prefix. Like
   * bluegrey, brown has no A shades, giving eleven entries from 0x7F060577 to 0x7F060581.
   */
  public static final int quantum_brown = 0x7F060577;
  public static final int quantum_brown100 = 0x7F060578;
  public static final int quantum_brown200 = 0x7F060579;
  public static final int quantum_brown300 = 0x7F06057A;
  public static final int quantum_brown400 = 0x7F06057B;
  public static final int quantum_brown50 = 0x7F06057C;
  public static final int quantum_brown500 = 0x7F06057D;
  public static final int quantum_brown600 = 0x7F06057E;
  public static final int quantum_brown700 = 0x7F06057F;
  public static final int quantum_brown800 = 0x7F060580;
  public static final int quantum_brown900 = 0x7F060581;
  /**
   * cyan shows the full fifteen-entry layout: the bare name, ten numbered shades with 50 between
   * 400 and 500, and four A shades. deeporange, deeppurple, googblue, googgreen, googred,
   * googyellow, indigo, lightblue, lightgreen, lime, orange, pink, purple, teal and yellow share
   * it. Within such a family, a value is the bare entry's value plus the entry's position:
   * cyanA100, at position 11, is 0x7F060582 plus 11, or 0x7F06058D.
   */
  public static final int quantum_cyan = 0x7F060582;
  public static final int quantum_cyan100 = 0x7F060583;
  public static final int quantum_cyan200 = 0x7F060584;
  public static final int quantum_cyan300 = 0x7F060585;
  public static final int quantum_cyan400 = 0x7F060586;
  public static final int quantum_cyan50 = 0x7F060587;
  public static final int quantum_cyan500 = 0x7F060588;
  public static final int quantum_cyan600 = 0x7F060589;
  public static final int quantum_cyan700 = 0x7F06058A;
  public static final int quantum_cyan800 = 0x7F06058B;
  public static final int quantum_cyan900 = 0x7F06058C;
  public static final int quantum_cyanA100 = 0x7F06058D;
  public static final int quantum_cyanA200 = 0x7F06058E;
  public static final int quantum_cyanA400 = 0x7F06058F;
  public static final int quantum_cyanA700 = 0x7F060590;
  /**
   * deeporange precedes deeppurple because, after deep, o sorts below p. Both come after cyan
   * because d sorts above c.
   */
  public static final int quantum_deeporange = 0x7F060591;
  public static final int quantum_deeporange100 = 0x7F060592;
  public static final int quantum_deeporange200 = 0x7F060593;
  public static final int quantum_deeporange300 = 0x7F060594;
  public static final int quantum_deeporange400 = 0x7F060595;
  public static final int quantum_deeporange50 = 0x7F060596;
  public static final int quantum_deeporange500 = 0x7F060597;
  public static final int quantum_deeporange600 = 0x7F060598;
  public static final int quantum_deeporange700 = 0x7F060599;
  public static final int quantum_deeporange800 = 0x7F06059A;
  public static final int quantum_deeporange900 = 0x7F06059B;
  public static final int quantum_deeporangeA100 = 0x7F06059C;
  public static final int quantum_deeporangeA200 = 0x7F06059D;
  public static final int quantum_deeporangeA400 = 0x7F06059E;
  public static final int quantum_deeporangeA700 = 0x7F06059F;
  public static final int quantum_deeppurple = 0x7F0605A0;
  public static final int quantum_deeppurple100 = 0x7F0605A1;
  public static final int quantum_deeppurple200 = 0x7F0605A2;
  public static final int quantum_deeppurple300 = 0x7F0605A3;
  public static final int quantum_deeppurple400 = 0x7F0605A4;
  public static final int quantum_deeppurple50 = 0x7F0605A5;
  public static final int quantum_deeppurple500 = 0x7F0605A6;
  public static final int quantum_deeppurple600 = 0x7F0605A7;
  public static final int quantum_deeppurple700 = 0x7F0605A8;
  public static final int quantum_deeppurple800 = 0x7F0605A9;
  public static final int quantum_deeppurple900 = 0x7F0605AA;
  public static final int quantum_deeppurpleA100 = 0x7F0605AB;
  public static final int quantum_deeppurpleA200 = 0x7F0605AC;
  public static final int quantum_deeppurpleA400 = 0x7F0605AD;
  public static final int quantum_deeppurpleA700 = 0x7F0605AE;
  /**
   * error_dark and error_light sit between deeppurple and googblue because e falls between d and
   * g. dark precedes light by the same letter comparison, which gives 0x7F0605AF and 0x7F0605B0.
   */
  public static final int quantum_error_dark = 0x7F0605AF;
  public static final int quantum_error_light = 0x7F0605B0;
  /**
   * The goog families run blue, green, red and yellow in letter order, each fifteen values long,
   * so matching shades are 15 apart. googblue500 at 0x7F0605B7 plus 0xF gives googgreen500 at
   * 0x7F0605C6.
   */
  public static final int quantum_googblue = 0x7F0605B1;
  public static final int quantum_googblue100 = 0x7F0605B2;
  public static final int quantum_googblue200 = 0x7F0605B3;
  public static final int quantum_googblue300 = 0x7F0605B4;
  public static final int quantum_googblue400 = 0x7F0605B5;
  public static final int quantum_googblue50 = 0x7F0605B6;
  public static final int quantum_googblue500 = 0x7F0605B7;
  public static final int quantum_googblue600 = 0x7F0605B8;
  public static final int quantum_googblue700 = 0x7F0605B9;
  public static final int quantum_googblue800 = 0x7F0605BA;
  public static final int quantum_googblue900 = 0x7F0605BB;
  public static final int quantum_googblueA100 = 0x7F0605BC;
  public static final int quantum_googblueA200 = 0x7F0605BD;
  public static final int quantum_googblueA400 = 0x7F0605BE;
  public static final int quantum_googblueA700 = 0x7F0605BF;
  public static final int quantum_googgreen = 0x7F0605C0;
  public static final int quantum_googgreen100 = 0x7F0605C1;
  public static final int quantum_googgreen200 = 0x7F0605C2;
  public static final int quantum_googgreen300 = 0x7F0605C3;
  public static final int quantum_googgreen400 = 0x7F0605C4;
  public static final int quantum_googgreen50 = 0x7F0605C5;
  public static final int quantum_googgreen500 = 0x7F0605C6;
  public static final int quantum_googgreen600 = 0x7F0605C7;
  public static final int quantum_googgreen700 = 0x7F0605C8;
  public static final int quantum_googgreen800 = 0x7F0605C9;
  public static final int quantum_googgreen900 = 0x7F0605CA;
  public static final int quantum_googgreenA100 = 0x7F0605CB;
  public static final int quantum_googgreenA200 = 0x7F0605CC;
  public static final int quantum_googgreenA400 = 0x7F0605CD;
  public static final int quantum_googgreenA700 = 0x7F0605CE;
  public static final int quantum_googred = 0x7F0605CF;
  public static final int quantum_googred100 = 0x7F0605D0;
  public static final int quantum_googred200 = 0x7F0605D1;
  public static final int quantum_googred300 = 0x7F0605D2;
  public static final int quantum_googred400 = 0x7F0605D3;
  public static final int quantum_googred50 = 0x7F0605D4;
  public static final int quantum_googred500 = 0x7F0605D5;
  public static final int quantum_googred600 = 0x7F0605D6;
  public static final int quantum_googred700 = 0x7F0605D7;
  public static final int quantum_googred800 = 0x7F0605D8;
  public static final int quantum_googred900 = 0x7F0605D9;
  public static final int quantum_googredA100 = 0x7F0605DA;
  public static final int quantum_googredA200 = 0x7F0605DB;
  public static final int quantum_googredA400 = 0x7F0605DC;
  public static final int quantum_googredA700 = 0x7F0605DD;
  public static final int quantum_googyellow = 0x7F0605DE;
  public static final int quantum_googyellow100 = 0x7F0605DF;
  public static final int quantum_googyellow200 = 0x7F0605E0;
  public static final int quantum_googyellow300 = 0x7F0605E1;
  public static final int quantum_googyellow400 = 0x7F0605E2;
  public static final int quantum_googyellow50 = 0x7F0605E3;
  public static final int quantum_googyellow500 = 0x7F0605E4;
  public static final int quantum_googyellow600 = 0x7F0605E5;
  public static final int quantum_googyellow700 = 0x7F0605E6;
  public static final int quantum_googyellow800 = 0x7F0605E7;
  public static final int quantum_googyellow900 = 0x7F0605E8;
  public static final int quantum_googyellowA100 = 0x7F0605E9;
  public static final int quantum_googyellowA200 = 0x7F0605EA;
  public static final int quantum_googyellowA400 = 0x7F0605EB;
  public static final int quantum_googyellowA700 = 0x7F0605EC;
  /**
   * grey has a bare entry and ten numbered shades but no A shades. greyblack1000 and greywhite1000
   * follow grey900 because lowercase letters sort above digits, and greyblack precedes greywhite
   * because b sorts below w.
   */
  public static final int quantum_grey = 0x7F0605ED;
  public static final int quantum_grey100 = 0x7F0605EE;
  public static final int quantum_grey200 = 0x7F0605EF;
  public static final int quantum_grey300 = 0x7F0605F0;
  public static final int quantum_grey400 = 0x7F0605F1;
  public static final int quantum_grey50 = 0x7F0605F2;
  public static final int quantum_grey500 = 0x7F0605F3;
  public static final int quantum_grey600 = 0x7F0605F4;
  public static final int quantum_grey700 = 0x7F0605F5;
  public static final int quantum_grey800 = 0x7F0605F6;
  public static final int quantum_grey900 = 0x7F0605F7;
  public static final int quantum_greyblack1000 = 0x7F0605F8;
  public static final int quantum_greywhite1000 = 0x7F0605F9;
  public static final int quantum_indigo = 0x7F0605FA;
  public static final int quantum_indigo100 = 0x7F0605FB;
  public static final int quantum_indigo200 = 0x7F0605FC;
  public static final int quantum_indigo300 = 0x7F0605FD;
  public static final int quantum_indigo400 = 0x7F0605FE;
  public static final int quantum_indigo50 = 0x7F0605FF;
  public static final int quantum_indigo500 = 0x7F060600;
  public static final int quantum_indigo600 = 0x7F060601;
  public static final int quantum_indigo700 = 0x7F060602;
  public static final int quantum_indigo800 = 0x7F060603;
  public static final int quantum_indigo900 = 0x7F060604;
  public static final int quantum_indigoA100 = 0x7F060605;
  public static final int quantum_indigoA200 = 0x7F060606;
  public static final int quantum_indigoA400 = 0x7F060607;
  public static final int quantum_indigoA700 = 0x7F060608;
  /**
   * lightblue precedes lightgreen because b sorts below g. lime follows both because, after li, m
   * sorts above g.
   */
  public static final int quantum_lightblue = 0x7F060609;
  public static final int quantum_lightblue100 = 0x7F06060A;
  public static final int quantum_lightblue200 = 0x7F06060B;
  public static final int quantum_lightblue300 = 0x7F06060C;
  public static final int quantum_lightblue400 = 0x7F06060D;
  public static final int quantum_lightblue50 = 0x7F06060E;
  public static final int quantum_lightblue500 = 0x7F06060F;
  public static final int quantum_lightblue600 = 0x7F060610;
  public static final int quantum_lightblue700 = 0x7F060611;
  public static final int quantum_lightblue800 = 0x7F060612;
  public static final int quantum_lightblue900 = 0x7F060613;
  public static final int quantum_lightblueA100 = 0x7F060614;
  public static final int quantum_lightblueA200 = 0x7F060615;
  public static final int quantum_lightblueA400 = 0x7F060616;
  public static final int quantum_lightblueA700 = 0x7F060617;
  public static final int quantum_lightgreen = 0x7F060618;
  public static final int quantum_lightgreen100 = 0x7F060619;
  public static final int quantum_lightgreen200 = 0x7F06061A;
  public static final int quantum_lightgreen300 = 0x7F06061B;
  public static final int quantum_lightgreen400 = 0x7F06061C;
  public static final int quantum_lightgreen50 = 0x7F06061D;
  public static final int quantum_lightgreen500 = 0x7F06061E;
  public static final int quantum_lightgreen600 = 0x7F06061F;
  public static final int quantum_lightgreen700 = 0x7F060620;
  public static final int quantum_lightgreen800 = 0x7F060621;
  public static final int quantum_lightgreen900 = 0x7F060622;
  public static final int quantum_lightgreenA100 = 0x7F060623;
  public static final int quantum_lightgreenA200 = 0x7F060624;
  public static final int quantum_lightgreenA400 = 0x7F060625;
  public static final int quantum_lightgreenA700 = 0x7F060626;
  public static final int quantum_lime = 0x7F060627;
  public static final int quantum_lime100 = 0x7F060628;
  public static final int quantum_lime200 = 0x7F060629;
  public static final int quantum_lime300 = 0x7F06062A;
  public static final int quantum_lime400 = 0x7F06062B;
  public static final int quantum_lime50 = 0x7F06062C;
  public static final int quantum_lime500 = 0x7F06062D;
  public static final int quantum_lime600 = 0x7F06062E;
  public static final int quantum_lime700 = 0x7F06062F;
  public static final int quantum_lime800 = 0x7F060630;
  public static final int quantum_lime900 = 0x7F060631;
  public static final int quantum_limeA100 = 0x7F060632;
  public static final int quantum_limeA200 = 0x7F060633;
  public static final int quantum_limeA400 = 0x7F060634;
  public static final int quantum_limeA700 = 0x7F060635;
  public static final int quantum_orange = 0x7F060636;
  public static final int quantum_orange100 = 0x7F060637;
  public static final int quantum_orange200 = 0x7F060638;
  public static final int quantum_orange300 = 0x7F060639;
  public static final int quantum_orange400 = 0x7F06063A;
  public static final int quantum_orange50 = 0x7F06063B;
  public static final int quantum_orange500 = 0x7F06063C;
  public static final int quantum_orange600 = 0x7F06063D;
  public static final int quantum_orange700 = 0x7F06063E;
  public static final int quantum_orange800 = 0x7F06063F;
  public static final int quantum_orange900 = 0x7F060640;
  public static final int quantum_orangeA100 = 0x7F060641;
  public static final int quantum_orangeA200 = 0x7F060642;
  public static final int quantum_orangeA400 = 0x7F060643;
  public static final int quantum_orangeA700 = 0x7F060644;
  public static final int quantum_pink = 0x7F060645;
  public static final int quantum_pink100 = 0x7F060646;
  public static final int quantum_pink200 = 0x7F060647;
  public static final int quantum_pink300 = 0x7F060648;
  public static final int quantum_pink400 = 0x7F060649;
  public static final int quantum_pink50 = 0x7F06064A;
  public static final int quantum_pink500 = 0x7F06064B;
  public static final int quantum_pink600 = 0x7F06064C;
  public static final int quantum_pink700 = 0x7F06064D;
  public static final int quantum_pink800 = 0x7F06064E;
  public static final int quantum_pink900 = 0x7F06064F;
  public static final int quantum_pinkA100 = 0x7F060650;
  public static final int quantum_pinkA200 = 0x7F060651;
  public static final int quantum_pinkA400 = 0x7F060652;
  public static final int quantum_pinkA700 = 0x7F060653;
  public static final int quantum_purple = 0x7F060654;
  public static final int quantum_purple100 = 0x7F060655;
  public static final int quantum_purple200 = 0x7F060656;
  public static final int quantum_purple300 = 0x7F060657;
  public static final int quantum_purple400 = 0x7F060658;
  public static final int quantum_purple50 = 0x7F060659;
  public static final int quantum_purple500 = 0x7F06065A;
  public static final int quantum_purple600 = 0x7F06065B;
  public static final int quantum_purple700 = 0x7F06065C;
  public static final int quantum_purple800 = 0x7F06065D;
  public static final int quantum_purple900 = 0x7F06065E;
  public static final int quantum_purpleA100 = 0x7F06065F;
  public static final int quantum_purpleA200 = 0x7F060660;
  public static final int quantum_purpleA400 = 0x7F060661;
  public static final int quantum_purpleA700 = 0x7F060662;
  public static final int quantum_teal = 0x7F060663;
  public static final int quantum_teal100 = 0x7F060664;
  public static final int quantum_teal200 = 0x7F060665;
  public static final int quantum_teal300 = 0x7F060666;
  public static final int quantum_teal400 = 0x7F060667;
  public static final int quantum_teal50 = 0x7F060668;
  public static final int quantum_teal500 = 0x7F060669;
  public static final int quantum_teal600 = 0x7F06066A;
  public static final int quantum_teal700 = 0x7F06066B;
  public static final int quantum_teal800 = 0x7F06066C;
  public static final int quantum_teal900 = 0x7F06066D;
  public static final int quantum_tealA100 = 0x7F06066E;
  public static final int quantum_tealA200 = 0x7F06066F;
  public static final int quantum_tealA400 = 0x7F060670;
  public static final int quantum_tealA700 = 0x7F060671;
  /**
   * The three vanilla families, blue, green and red, each have fourteen entries and no bare name,
   * so matching entries are 14 apart. vanillablue100 at 0x7F060672 plus 14 gives vanillagreen100
   * at 0x7F060680, and adding 14 again gives vanillared100 at 0x7F06068E.
   */
  public static final int quantum_vanillablue100 = 0x7F060672;
  public static final int quantum_vanillablue200 = 0x7F060673;
  public static final int quantum_vanillablue300 = 0x7F060674;
  public static final int quantum_vanillablue400 = 0x7F060675;
  public static final int quantum_vanillablue50 = 0x7F060676;
  public static final int quantum_vanillablue500 = 0x7F060677;
  public static final int quantum_vanillablue600 = 0x7F060678;
  public static final int quantum_vanillablue700 = 0x7F060679;
  public static final int quantum_vanillablue800 = 0x7F06067A;
  public static final int quantum_vanillablue900 = 0x7F06067B;
  public static final int quantum_vanillablueA100 = 0x7F06067C;
  public static final int quantum_vanillablueA200 = 0x7F06067D;
  public static final int quantum_vanillablueA400 = 0x7F06067E;
  public static final int quantum_vanillablueA700 = 0x7F06067F;
  public static final int quantum_vanillagreen100 = 0x7F060680;
  public static final int quantum_vanillagreen200 = 0x7F060681;
  public static final int quantum_vanillagreen300 = 0x7F060682;
  public static final int quantum_vanillagreen400 = 0x7F060683;
  public static final int quantum_vanillagreen50 = 0x7F060684;
  public static final int quantum_vanillagreen500 = 0x7F060685;
  public static final int quantum_vanillagreen600 = 0x7F060686;
  public static final int quantum_vanillagreen700 = 0x7F060687;
  public static final int quantum_vanillagreen800 = 0x7F060688;
  public static final int quantum_vanillagreen900 = 0x7F060689;
  public static final int quantum_vanillagreenA100 = 0x7F06068A;
  public static final int quantum_vanillagreenA200 = 0x7F06068B;
  public static final int quantum_vanillagreenA400 = 0x7F06068C;
  public static final int quantum_vanillagreenA700 = 0x7F06068D;
  public static final int quantum_vanillared100 = 0x7F06068E;
  public static final int quantum_vanillared200 = 0x7F06068F;
  public static final int quantum_vanillared300 = 0x7F060690;
  public static final int quantum_vanillared400 = 0x7F060691;
  public static final int quantum_vanillared50 = 0x7F060692;
  public static final int quantum_vanillared500 = 0x7F060693;
  public static final int quantum_vanillared600 = 0x7F060694;
  public static final int quantum_vanillared700 = 0x7F060695;
  public static final int quantum_vanillared800 = 0x7F060696;
  public static final int quantum_vanillared900 = 0x7F060697;
  public static final int quantum_vanillaredA100 = 0x7F060698;
  public static final int quantum_vanillaredA200 = 0x7F060699;
  public static final int quantum_vanillaredA400 = 0x7F06069A;
  public static final int quantum_vanillaredA700 = 0x7F06069B;
  /**
   * The five white entries share black's suffixes in the same order, so each white value is its
   * black counterpart plus 0x135. black_text at 0x7F06056B maps to white_text at 0x7F0606A0.
   */
  public static final int quantum_white_100 = 0x7F06069C;
  public static final int quantum_white_divider = 0x7F06069D;
  public static final int quantum_white_hint_text = 0x7F06069E;
  public static final int quantum_white_secondary_text = 0x7F06069F;
  public static final int quantum_white_text = 0x7F0606A0;
  /**
   * yellow closes the table with the fifteen-entry layout, from 0x7F0606A1 to yellowA700 at
   * 0x7F0606AF, the highest value present. The same name order places yellow after white, since y
   * sorts above w.
   */
  public static final int quantum_yellow = 0x7F0606A1;
  public static final int quantum_yellow100 = 0x7F0606A2;
  public static final int quantum_yellow200 = 0x7F0606A3;
  public static final int quantum_yellow300 = 0x7F0606A4;
  public static final int quantum_yellow400 = 0x7F0606A5;
  public static final int quantum_yellow50 = 0x7F0606A6;
  public static final int quantum_yellow500 = 0x7F0606A7;
  public static final int quantum_yellow600 = 0x7F0606A8;
  public static final int quantum_yellow700 = 0x7F0606A9;
  public static final int quantum_yellow800 = 0x7F0606AA;
  public static final int quantum_yellow900 = 0x7F0606AB;
  public static final int quantum_yellowA100 = 0x7F0606AC;
  public static final int quantum_yellowA200 = 0x7F0606AD;
  public static final int quantum_yellowA400 = 0x7F0606AE;
  public static final int quantum_yellowA700 = 0x7F0606AF;
}
