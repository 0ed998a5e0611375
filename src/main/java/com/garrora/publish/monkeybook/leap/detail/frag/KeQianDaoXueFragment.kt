/*
 * Reuses KeHouDongHuaFragment's behavior unchanged, adding only a factory method.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

class KeQianDaoXueFragment : KeHouDongHuaFragment() {

    companion object {
        fun newInstance(): KeQianDaoXueFragment {
            return KeQianDaoXueFragment()
        }
    }
}
