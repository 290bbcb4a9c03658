// Stand-in for BaseRecyclerViewAdapterHelper 3.x's com.chad.library.adapter.base.loadmore
// .LoadMoreStatus (not served): the states a load-more footer shows.
package com.chad.library.adapter.base.loadmore

enum class LoadMoreStatus { Complete, Loading, Fail, End }
