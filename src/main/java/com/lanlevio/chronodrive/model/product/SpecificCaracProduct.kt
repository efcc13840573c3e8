/*
 * Gson maps the JSON keys onto four nullable lists of product codes, one per category. Each lookup
 * method maps a category label to one list: only "frais" and "Frais" both reach freshCugs, and any
 * other unknown label gives null.
 */
package com.lanlevio.chronodrive.model.product

import com.google.gson.annotations.SerializedName

data class SpecificCaracProduct (
    @SerializedName("En promos")
    val promoCugs:List<String>?,
    @SerializedName("Nouveautes")
    val newCugs:List<String>?,
    @SerializedName("Ole")
    val oleCugs:List<String>?,
    @SerializedName("frais")
    val freshCugs:List<String>?,

    ){
    fun containsCug(categoryLabel: String,cug:String):Boolean{

        // Label matching is exact and case-sensitive, so "en promos" returns false.
        val list = when (categoryLabel){
            "En promos" -> promoCugs
            "Nouveautes" -> newCugs
            "Ole" -> oleCugs
            "frais", "Frais" -> freshCugs
            else ->null
        }

        if (list!=null && list.contains(cug))
            return true
        else
            return false

    }

    fun get(categoryLabel: String):List<String>{
        val list = when (categoryLabel){
            "En promos" -> promoCugs
            "Nouveautes" -> newCugs
            "Ole" -> oleCugs
            "frais", "Frais" -> freshCugs
            else ->null
        }

        // Unknown labels and null lists both give a new empty list, never null.
        return list ?: ArrayList<String>()
    }

    fun hasCugs(categoryLabel: String):Boolean=
        with(categoryLabel){
            val list = when(this){
                "En promos"->promoCugs
                "Nouveautes"->newCugs
                "Ole"->oleCugs
                "frais", "Frais"->freshCugs
                else->null
            }
            // A present but empty list counts as having no codes.
            list!=null && list.isNotEmpty()
        }

    /**
     * Empty lists are not null, so promoCugs = [] makes this false while hasCugs("En promos") is
     * also false.
     */
    fun isEmpty()=(promoCugs==null && newCugs==null && oleCugs==null && freshCugs == null)
}
