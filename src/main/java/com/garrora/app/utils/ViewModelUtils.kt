/*
 * Resolves a ViewModel class from a host's generic superclass type arguments and gets an instance
 * from a ViewModelProvider scoped to that host, using NewInstanceFactory. The activity overload
 * climbs the class chain until it reaches a parameterized superclass. The fragment overload reads
 * only the immediate superclass.
 */
package com.garrora.app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garrora.app.vm.AskBaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * @ClassName ViewModelUtils
 * @Description: 获取ViewModel 工具类
 */
object ViewModelUtils {

    /**
     * 创建ViewModel，用于FragmentActivity
     * @param activity  FragmentActivity
     * @param position  ViewModel在父类中位置
     * @param <VM>  ViewModel泛型
     */
    fun <VM : AskBaseViewModel> createViewModel(
        activity: FragmentActivity,
        position: Int
    ):
            VM {
        // 沿继承链向上查找带泛型参数的父类
        var superClass: Class<*> = activity.javaClass
        var type: Type? = superClass.genericSuperclass

        // Climbs one class at a time until it reaches a superclass declared with type arguments,
        // such as BaseActivity<MyBinding, MyVm> above MyActivity.
        while (type !is ParameterizedType) {
            superClass = superClass.superclass
            type = superClass.genericSuperclass
        }
        val types = type.actualTypeArguments
        val typeList = ArrayList<Any>()
        for (t in types) {
            // Only concrete class arguments are kept, so position counts among those; for
            // <MyBinding, MyVm>, typeList is [MyBinding, MyVm] and position 1 selects MyVm.
            if (t is Class<*>) {
                typeList.add(t)
            }
        }

        // NewInstanceFactory needs a public no-argument constructor; the same host and class give
        // back the existing instance.
        return ViewModelProvider(
            activity,
            ViewModelProvider.NewInstanceFactory()
        )[typeList[position] as Class<VM>]
    }

    /**
     * 创建ViewModel，用于Fragment
     * @param fragment  Fragment
     * @param position  ViewModel在父类中位置
     * @param <VM>  ViewModel泛型
     */
    fun <VM : AskBaseViewModel> createViewModel(fragment: Fragment, position: Int): VM {
        val type = fragment.javaClass.genericSuperclass
        // The cast requires the fragment's direct superclass to be parameterized, as with
        // BaseVmFragment<VB, VM>.
        val types = (type as ParameterizedType).actualTypeArguments
        val typeList = ArrayList<Any>()
        for (t in types) {
            if (t is Class<*>) {
                typeList.add(t)
            }
        }

        return ViewModelProvider(
            fragment,
            ViewModelProvider.NewInstanceFactory()
        )[typeList[position] as Class<VM>]
    }
}
