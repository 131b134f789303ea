/*
 * Builds a paged stream of TestModel items for screens to collect. For each load generation, the
 * Pager asks its factory for a new TestModelPagingSource and requests pages of ten items without
 * placeholders. cachedIn keeps the loaded pages in viewModelScope, so a collector that subscribes
 * again, as after rotation, gets the cached data instead of starting over.
 */
package com.soldelor.ichampclient.logic.sample

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.soldelor.ichampclient.data.TestModel
import kotlinx.coroutines.flow.Flow

class SamplePagingViewModel(
    private val method: String
) : ViewModel(){

    inner class TestModelPagingSource : PagingSource<String, TestModel>() {

        override fun getRefreshKey(state: PagingState<String, TestModel>): String = ""

        override suspend fun load(
            params: LoadParams<String>
        ): LoadResult<String, TestModel> {
            val key = params.key

            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = ""
            )
        }
    }

    val TestModel: Flow<PagingData<TestModel>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_SIZE, enablePlaceholders = false),
            pagingSourceFactory = {
                TestModelPagingSource()
            }
        )
        .flow
        .cachedIn(viewModelScope)

    companion object {
        private const val PAGING_SIZE = 10
    }
}
