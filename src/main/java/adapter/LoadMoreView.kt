/*
 * Contract for a load-more footer: subclasses create its view and bind it to a given loading
 * status.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LoadMoreView{

    abstract fun createView(parent : ViewGroup) : View


    abstract fun convert(holder : BaseViewHolder, position : Int, loadMoreStatus : LoadMoreStatus)
}
