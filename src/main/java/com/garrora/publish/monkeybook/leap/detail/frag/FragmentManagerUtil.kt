/*
 * Adds, removes and pops fragments on a FragmentActivity through its support fragment manager,
 * with each call using its own transaction. push puts fragments into the first child of the
 * content view, and pop only undoes pushes made with addToBackStack set. Every transaction commits
 * allowing state loss, and a null activity makes each call do nothing.
 */
package com.garrora.publish.monkeybook.leap.detail.frag

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentManagerUtil {


    /**
     * 页面压栈
     * @param fragment 要压栈的Fragment
     * @param addToBackStack 是否压入返回栈，false时不压入栈，返回时直接回到上个activity，不经过这个栈
     */
    fun push(
        activity: FragmentActivity? = null,
        fragment: Fragment,
        addToBackStack: Boolean = false,
    ) {
        if (activity == null) return

        //如果content布局没有id，随机分配一个
        val button = activity.findViewById<View>(android.R.id.content)
        // The content view must have a child, because that child becomes the container the
        // fragment is added into.
        var fragmentHolder = (button as ViewGroup).getChildAt(0).id
        if (fragmentHolder == View.NO_ID) {
            // A generated id is assigned to the child so the transaction has a container id to
            // target.
            fragmentHolder = View.generateViewId()

            //设置id
            val button = activity.findViewById<View>(android.R.id.content)
            (button as ViewGroup).getChildAt(0).id = fragmentHolder
        }

        val fragmentManager = activity.supportFragmentManager
        val mTransaction = fragmentManager.beginTransaction()
        // add stacks the fragment over whatever the container already shows instead of replacing
        // it.
        mTransaction.add(fragmentHolder, fragment)

        if (addToBackStack) mTransaction.addToBackStack(null)

        // This commit is allowed even after the activity has saved its state, so this change may
        // not be restored if the activity is recreated.
        mTransaction.commitAllowingStateLoss()
    }

    /**fragment出栈*/
    fun pop(activity: FragmentActivity? = null) {
        activity?.let { it.supportFragmentManager?.popBackStack() }
    }

    /**
     * @description 删除fragment
     */
    fun remove(activity: FragmentActivity? = null, fragment: Fragment) {
        if (activity == null) return

        val fragmentManager = activity.supportFragmentManager
        val mTransaction = fragmentManager.beginTransaction()
        mTransaction.remove(fragment)
        mTransaction.commitAllowingStateLoss()
    }

    /**删除所有的Fragment*/
    fun removeAllFragment(activity: FragmentActivity? = null) {
        val fragmentManager = activity?.supportFragmentManager

        var transaction = fragmentManager?.beginTransaction()
        fragmentManager?.run {
            for (fragment: Fragment in fragments) {
                transaction?.remove(fragment)
            }
        }
        transaction?.commitAllowingStateLoss()
    }
}
