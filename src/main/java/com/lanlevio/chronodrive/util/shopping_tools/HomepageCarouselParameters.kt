package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Inherits the opeco init, so level1 is "opeco" and the filters are merged before these setters
 * run. Inherited OpecoParameters setters write levels 2 to 5 and return OpecoParameters.
 */
class HomepageCarouselParameters: OpecoParameters() {

    /**
     * level2 contains position in homepage, ex: position 2/5 in homepage => section Homepage with 5 carousels *ascending order
     */
    fun positionInHomepage(position: String): HomepageCarouselParameters {
        level2 = position
        return this
    }

    /**
     * level3 contains carousel name (screen name) (ex: ligne 1 homepage)
     */
    fun screenName(name: String): HomepageCarouselParameters {
        level3 = name
        return this
    }

    /**
     * level4 contains carousel name (position of carousel displayed in homepage) (ex: homepage ligne 1)
     */
    fun carouselName(name: String): HomepageCarouselParameters {
        level4 = name
        return this
    }

    /**
     * level5 contains the origin screen you come from
     */
    fun originScreen(origin: String): HomepageCarouselParameters {
        // originScreen and pageChapter1 both write level5. The last call wins.
        level5 = origin
        return this
    }

    /**
     * level5 contains the page chapter 1
     */
    fun pageChapter1(chapter: String): HomepageCarouselParameters {
        level5 = chapter
        return this
    }

}
