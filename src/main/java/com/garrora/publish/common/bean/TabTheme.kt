/*
 * Defines the two looks of the main tab bar, DEFAULT and BLACK, as singletons that
 * MainTabConstant.obtainTabTheme picks between. Each look supplies a background color and an
 * unselected text color. For each tab position, it also supplies a selected image, an unselected
 * image and a .pag asset path. The selected text color is shared by both looks. Every per-position
 * lookup maps positions 0 to 3 and sends any other position to the entry for 0.
 */
package com.garrora.publish.common.bean

import com.garrora.publish.common.R

/**
 * 主tab 主题
 * @see DEFAULT
 * @see BLACK
 * @see getBgColor
 */
sealed class TabTheme{

    /**
     * 选中文本颜色
     */
    val selectTextColor = R.color.common_color_F53845


    /**
     * Returns the asset path, under maintab/, used for the selected tab at this position.
     */
    abstract fun getSelectPagPath(position:Int):String


    /**
     * 选择图
     */
    abstract fun getSelectImage(position:Int): Int

    /**
     * tab背景色
     */
    abstract val bgColor:Int

    /**
     * 未选中tab文本颜色
     */
    abstract val unSelectTextColor : Int

    /**
     * 未选择背景图
     */
    abstract fun getUnSelectImage(position:Int):Int




    /**
     * 默认主题
     */
    object DEFAULT : TabTheme(){
        override val bgColor: Int
            get() = R.color.common_color_white

        override fun getSelectPagPath(position: Int): String {
            return when(position){
                0 ->  "maintab/main_tab_movie_home.pag"
                1 ->  "maintab/main_tab_movie_discover.pag"
                2 ->  "maintab/main_tab_movie_study.pag"
                3 ->  "maintab/main_tab_movie_mine.pag"
                else ->
                    "maintab/main_tab_movie_home.pag"
            }
        }


        override val unSelectTextColor = R.color.common_color_637183

        /**
         * Positions follow MainTabConstant's TAB_POSITION constants, so 2 is shelf and 3 is my,
         * not the order they are declared in there.
         */
        override fun getSelectImage(position:Int): Int {
            return when(position){
                0 -> R.drawable.common_tab_study_sl
                1 -> R.drawable.common_tab_discover_sl
                2 -> R.drawable.common_tab_shelf_sl
                3 -> R.drawable.common_tab_my_sl
                else -> R.drawable.common_tab_study_sl
            }
        }

        override fun getUnSelectImage(position:Int): Int {
            return when(position){
                0 -> R.drawable.common_tab_study_sl_un
                1 -> R.drawable.common_tab_discover_sl_un
                2 -> R.drawable.common_tab_shelf_sl_un
                3 -> R.drawable.common_tab_my_sl_un
                else -> R.drawable.common_tab_study_sl_un
            }
        }


    }

    /**
     * 黑色主题
     */
    object BLACK : TabTheme() {

        override val bgColor: Int
            get() = R.color.common_color_151515

        override val unSelectTextColor = R.color.common_color_white


        /**
         * Differs from DEFAULT only at position 1, where the discover tab has a _black image. The
         * other positions and the fallback reuse DEFAULT's selected images.
         */
        override fun getSelectImage(position:Int): Int {
            return when(position){
                0 -> R.drawable.common_tab_study_sl
                1 -> R.drawable.common_tab_discover_sl_black
                2 -> R.drawable.common_tab_shelf_sl
                3 -> R.drawable.common_tab_my_sl
                else -> R.drawable.common_tab_study_sl
            }
        }

        /**
         * Every position, including the fallback, uses the _black counterpart of DEFAULT's
         * unselected image.
         */
        override fun getUnSelectImage(position:Int): Int {
            return when(position){
                0 -> R.drawable.common_tab_study_sl_un_black
                1 -> R.drawable.common_tab_discover_sl_un_black
                2 -> R.drawable.common_tab_shelf_sl_un_black
                3 -> R.drawable.common_tab_my_sl_un_black
                else -> R.drawable.common_tab_study_sl_un_black
            }
        }

        /**
         * As with getSelectImage, only position 1 differs from DEFAULT's paths.
         */
        override fun getSelectPagPath(position: Int): String {
            return when(position){
                0 ->  "maintab/main_tab_movie_home.pag"
                1 ->  "maintab/main_tab_movie_discover_black.pag"
                2 ->  "maintab/main_tab_movie_study.pag"
                3 ->  "maintab/main_tab_movie_mine.pag"
                else ->
                    "maintab/main_tab_movie_home.pag"
            }
        }
    }
}
