/*
 * Models a product feature as a code with an untyped value, plus lookups on a feature list keyed
 * by fixed codes.
 */
package com.lanlevio.chronodrive.model.category

data class Feature(
    val code: String?,
    val value: Any?
) {
    /**
     * These extensions sit in the companion, so callers need Feature.Companion in scope, for
     * example by importing them from it.
     */
    companion object{
        /**
         * Text getters take the first feature with the code and stringify its value; a null list,
         * missing code or null value yields the string "null", not null.
         */
        fun List<Feature>?.getEcoScore(): String = this?.find { it.code == "603" }?.value.toString()
        fun List<Feature>?.getNutritionalScore(): String = this?.find { it.code == "520" }?.value.toString()
        fun List<Feature>?.getEnergeticLabel(): String = this?.find { it.code == "495" }?.value.toString()
        fun List<Feature>?.getMedalValue(): String = this?.find { it.code == "583" }?.value.toString()
        /**
         * Flag getters are true only for a Boolean true value; a String "true", a missing code or
         * a null list gives false.
         */
        fun List<Feature>?.isBio(): Boolean = this?.find { it.code == "46" }?.value as? Boolean ?: false
        fun List<Feature>?.isVegetarian(): Boolean = this?.find { it.code == "392" }?.value as? Boolean ?: false
        fun List<Feature>?.isGlutenFree(): Boolean = this?.find { it.code == "119" }?.value as? Boolean ?: false
        fun List<Feature>?.isHalal(): Boolean = this?.find { it.code == "112" }?.value as? Boolean ?: false
        fun List<Feature>?.isVegan(): Boolean = this?.find { it.code == "585" }?.value as? Boolean ?: false
        fun List<Feature>?.isAlcoholFree(): Boolean = this?.find { it.code == "627" }?.value as? Boolean ?: false
        fun List<Feature>?.isLocal(): Boolean = this?.find { it.code == "521" }?.value as? Boolean ?: false
        fun List<Feature>?.isRegional(): Boolean = this?.find { it.code == "113" }?.value as? Boolean ?: false
        fun List<Feature>?.isEcological(): Boolean = this?.find { it.code == "109" }?.value as? Boolean ?: false
        fun List<Feature>?.isHeart(): Boolean = this?.find { it.code == "37" }?.value as? Boolean ?: false
        fun List<Feature>?.isRedLabel(): Boolean = this?.find { it.code == "148" }?.value as? Boolean ?: false
        fun List<Feature>?.isListening(): Boolean = this?.find { it.code == "747" }?.value as? Boolean ?: false
    }

}
