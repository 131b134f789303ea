/*
 * Serves the notification list as Paging data fetched from the server ten items at a time, with
 * string keys. The Pager makes a new NotificationPagingSource on each invalidation, and cachedIn
 * keeps the loaded pages in viewModelScope. dataRefresh swaps in a new flow, so observers must
 * collect notifications again to see it.
 */
package com.soldelor.ichampclient.logic.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.soldelor.ichampclient.data.noti.NotificationItem
import com.soldelor.ichampclient.exception.ServerException
import com.soldelor.ichampclient.net.Comm
import kotlinx.coroutines.flow.Flow

class NotificationsViewModel : ViewModel() {

    companion object {
        private const val PAGING_SIZE = 10
    }

    /**
     * A var so that dataRefresh can replace it.
     */
    var notifications = createPagingData()

    private fun createPagingData(): Flow<PagingData<NotificationItem>> {
        return Pager(
            PagingConfig(pageSize = PAGING_SIZE, enablePlaceholders = false),
            pagingSourceFactory = { NotificationPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    fun dataRefresh(){
        notifications = createPagingData()
    }

    inner class NotificationPagingSource : PagingSource<String, NotificationItem>() {

        // An empty key makes a refresh start again from the first page.
        override fun getRefreshKey(state: PagingState<String, NotificationItem>): String {
            return ""
        }
        override  suspend fun load(params: LoadParams<String>): LoadResult<String, NotificationItem> {

            // The first load has a null key and sends the same value that getRefreshKey returns.
            val nextPageNumber = params.key ?: ""

            val response = try {
                Comm.svc.getNotifications(PAGING_SIZE,nextPageNumber).run {
                    if(this.isSuccessful){
                        // A success with no body or no list gives an empty page.
                        this.body()?.value?.notifications ?: listOf()
                    }
                    else {
                        // This return leaves load itself with an error result, so the catch below
                        // does not see it.
                        return LoadResult.Error(ServerException(this.raw()))
                    }
                }
            } catch (e: Throwable) {
                // Any exception from the call becomes an error result instead of leaving load.
                return LoadResult.Error(e)
            }

            return LoadResult.Page(
                data = response,
                prevKey = null, // Only paging forward.
                nextKey = response.lastOrNull()?.notificationId
            )
        }
    }
}
