package com.renvatec.sdk.bookreader.data

/**
 * The kind of a component the reader shows over the book (IComponent.getComponentType): the
 * bottom menu, the catalogue, the settings panel and the evaluation panels.
 */
enum class ComponentType {
    BOTTOM_MENU,
    CATALOGUE,
    SETTING,
    EVALUATION_FOLLOW,
    EVALUATION_RESULT,
    EVALUATION_SCORES,
}
