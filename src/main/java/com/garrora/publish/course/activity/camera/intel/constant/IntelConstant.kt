/*
 * Gathers fixed values as compile-time constants in a companion object, so Kotlin and Java code
 * can read them without creating an IntelConstant: small integers, string keys and a temporary
 * image directory name.
 */
package com.garrora.publish.course.activity.camera.intel.constant

class IntelConstant {
    companion object {
        const val INTEL_ONE = 1
        const val INTEL_TWO = 2
        const val INTEL_THREE = 3
        const val INTEL_ROLE_BEAN_KEY = "intel_role_bean_no_rights"
        const val INTEL_NO_RIGHTS_GUIDE_RULE = "intel_no_rights_guide_rule"
        const val INTEL_NO_RIGHTS_GUIDE_PAGE_NATIVE = "intel_no_rights_guide_page_native"
        const val INTEL_NO_RIGHTS_GUIDE_PAGE_THIRD = "intel_no_rights_guide_page_third"
        const val IMAGE_TEMP_DIR = "intelligence"
        const val INTEL_GUIDE_PAGE_PLAYER_TYPE = 1
    }
}
