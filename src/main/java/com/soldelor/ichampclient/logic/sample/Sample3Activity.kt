/*
 * Shows a screen that displays the result of a view-model request and defines a paging list
 * adapter for test models. In onCreate the layout is inflated, the view model's live data is
 * observed, and then getLiveData starts the request. A success shows a toast with the data, and a
 * failure opens an error popup. The adapter shows position 0 as a header and every other position
 * as an item. It uses a diff callback that matches rows by id and compares their contents with
 * equality.
 */
package com.soldelor.ichampclient.logic.sample

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.data.TestModel
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.databinding.TestActivitySampleBinding
import com.soldelor.ichampclient.databinding.TestItemSampleBinding
import com.soldelor.ichampclient.ext.SafeToast
import com.soldelor.ichampclient.util2.DialogUtil

class Sample3Activity : AppCompatActivity() {
  private lateinit var binding: TestActivitySampleBinding

  private val viewModel: SampleViewModel by viewModels()

  /**
   * Registered as a field initializer because the result API must be registered before the
   * activity reaches STARTED; registering later throws an IllegalStateException.
   */
  private val activityLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
      if (result.resultCode == RESULT_OK) {

      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = TestActivitySampleBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The activity is the lifecycle owner, so results arrive only while it is at least started.
    // The observer is attached before the request is triggered below.
    viewModel.liveData.observe(this) { sendCodeResult ->
      when (sendCodeResult) {
        is VMResult.Progress -> {
        }
        is VMResult.Suc -> {
          SafeToast.show("suc : ${sendCodeResult.data}")
        }
        is VMResult.Fail -> {
          DialogUtil.showErrorPopup(this, sendCodeResult.throwable)
        }
      }
    }

    viewModel.getLiveData()
  }

  companion object {
    /**
     * Two rows count as the same entry when their ids match. Their contents count as unchanged
     * only when they are equal under TestModel's equals.
     */
    private val AdapterDifferCallback = object : DiffUtil.ItemCallback<TestModel>() {
      override fun areItemsTheSame(oldItem: TestModel, newItem: TestModel): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: TestModel, newItem: TestModel): Boolean {
        return oldItem == newItem
      }
    }
  }

  inner class SampleAdapter : PagingDataAdapter<TestModel, RecyclerView.ViewHolder>(
    AdapterDifferCallback
  ) {
    private val VIEWTYPE_HEADER = 1
    private val VIEWTYPE_ITEM = 2

    // The first position is shown as a header
    override fun getItemViewType(position: Int): Int {
      // Positions 0, 1 and 2 give view types 1, 2 and 2.
      return if (position == 0) {
        VIEWTYPE_HEADER
      } else {
        VIEWTYPE_ITEM
      }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // getItem can return null for a paging placeholder. The null check wraps both branches, so
      // if position 0 is null the header is not bound either.
      val item = getItem(position)
      item?.let {
        if (holder is RoseHeaderViewHolder) {
          holder.bind()
        } else if (holder is RoseViewHolder) {
          holder.bind(item)
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Both view types inflate the same item layout and differ only in holder class. Only types 1
      // and 2 come from getItemViewType, so the throwing branch is not reached through it.
      return if (viewType == VIEWTYPE_HEADER) {
        val itemBinding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        RoseHeaderViewHolder(itemBinding)
      } else if ( viewType == VIEWTYPE_ITEM) {
        val itemBinding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        RoseViewHolder(itemBinding)
      } else {
        throw RuntimeException("SampleAdapter invalid type item in onCreateViewHolder")
      }
    }

    inner class RoseHeaderViewHolder(private val itemBinding: TestItemSampleBinding) : RecyclerView.ViewHolder(itemBinding.root) {
      fun bind() {

      }
    }

    inner class RoseViewHolder(private val itemBinding: TestItemSampleBinding) : RecyclerView.ViewHolder(itemBinding.root) {
      fun bind(item: TestModel) {

      }
    }
  }


}
