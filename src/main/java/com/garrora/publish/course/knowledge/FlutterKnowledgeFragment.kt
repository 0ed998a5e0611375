/*
 * Hosts the Flutter route named knowledgeList inside a fragment. The instance factory stores
 * column_id and min_column_id in the arguments bundle, and onCreate passes that bundle, when one
 * is set, to onRetrieveArgumentsFromBundle.
 */
package com.garrora.publish.course.knowledge

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garrora.publish.flutter.FlutterFragment

class FlutterKnowledgeFragment : FlutterFragment("knowledgeList") {
    private var column_id:String = ""
    private var min_column_id:String = ""
    companion object {
        @JvmStatic
        fun instance(column_id:String, min_column_id:String):FlutterKnowledgeFragment{
            return FlutterKnowledgeFragment().apply {
                arguments = bundleOf(
                    "column_id" to column_id,
                    "min_column_id" to min_column_id,
                )
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was built without instance, and then nothing is
        // read.
        arguments?.run {
            onRetrieveArgumentsFromBundle(this)
        }
    }   
    override fun initData() {
    }
    
    private fun onRetrieveArgumentsFromBundle(arguments: Bundle) {
    }
}
