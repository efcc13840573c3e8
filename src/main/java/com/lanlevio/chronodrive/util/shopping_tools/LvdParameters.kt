package com.lanlevio.chronodrive.util.shopping_tools

class LvdParameters: AllParameters() {

    /**
     * There is no filters merge, so level6 stays null unless categoryLevel3Label sets it.
     */
    init {
        // website identifier
        level1 = "lvd"
    }

    /**
     * @param origin contains the name of the screen you come from => level3
     */
    fun origin(origin: String): LvdParameters {
        apply {
            level3 = origin
            return this
        }
    }

    /**
     * Substitution id => level2
     */
    fun initialProductId(id: String): LvdParameters {
        apply {
            level2 = id
            return this
        }
    }

    /**
     * Keyword => level5
     */
    fun keyword(keyword: String): LvdParameters {
        // keyword and categoryLevel2Label share level5. The last call wins.
        level5 = keyword
        apply {
            return this
        }
    }

    /**
     * Search overlay type => level4
     */
    fun searchOverlayType(overlayType: String): LvdParameters {
        // searchOverlayType, categoryLevel1Label, searchType, shopName and favoriteSelectedTab all
        // write level4. Only the last call survives.
        level4 = overlayType
        apply {
            return this
        }
    }

    /**
     * name of the active category you are in => level6
     */
    fun categoryLevel3Label(label: String): LvdParameters {
        // Category labels sit one level lower than in CategoryParameters: category level 1 goes to
        // level4, level 2 to level5 and level 3 to level6.
        level6 = label
        apply {
            return this
        }
    }

    /**
     * name of the active category you are in => level5
     */
    fun categoryLevel2Label(label: String): LvdParameters {
        level5 = label
        apply {
            return this
        }
    }

    /**
     * name of the active category you are in => level4
     */
    fun categoryLevel1Label(label: String): LvdParameters {
        level4 = label
        apply {
            return this
        }
    }

    /**
     * Type of search typed by user, ex: keyword or pictures => level4
     */
    fun searchType(type: String): LvdParameters {
        level4 = type
        apply {
            return this
        }
    }

    /**
     * name of the shop you are selecting in sub header => level4
     */
    fun shopName(name: String): LvdParameters {
        level4 = name
        apply {
            return this
        }
    }

    /**
     * name of the selected tab when you come from my favs => level4
     */
    fun favoriteSelectedTab(selectedTab: String): LvdParameters {
        level4 = selectedTab
        apply {
            return this
        }
    }

    /**
     * name => level7
     */
    fun name(name: String): LvdParameters {
        level7 = name
        apply {
            return this
        }
    }

}
