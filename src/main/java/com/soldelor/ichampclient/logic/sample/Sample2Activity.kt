/*
 * Hosts a screen that inflates its layout through view binding and reacts to the results that
 * SampleViewModel publishes. onCreate attaches an observer to viewModel.liveData and then calls
 * viewModel.getLiveData(). Each VMResult it receives is routed by subtype: Suc shows a toast with
 * its data, Fail opens an error popup, and Progress does nothing. The inner SampleAdapter lays out
 * a list of TestModel as one header row followed by one row per item, with the final item given
 * its own view type.
 */
package com.soldelor.ichampclient.logic.sample

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.data.TestModel
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.databinding.TestActivitySampleBinding
import com.soldelor.ichampclient.databinding.TestItemSampleBinding
import com.soldelor.ichampclient.ext.SafeToast
import com.soldelor.ichampclient.util2.DialogUtil

class Sample2Activity : AppCompatActivity()  {

    private lateinit var binding: TestActivitySampleBinding

    private val viewModel: SampleViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * Activity Result API requires; results other than RESULT_OK are ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before setContentView, and before anything reads the
        // binding.
        binding = TestActivitySampleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is tied to this activity's lifecycle, so updates reach it only while the
        // activity is at least started, and it is removed on destroy.
        viewModel.liveData.observe(this) {

            when(it) {
                is VMResult.Progress -> {

                }
                is VMResult.Suc -> {
                    SafeToast.show("suc : ${it.data}")
                }
                is VMResult.Fail -> {
                    DialogUtil.showErrorPopup(this, it.throwable)
                }
            }

        }

        // Called after the observer is attached.
        viewModel.getLiveData()
    }








    inner class SampleAdapter(private val list: List<TestModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val VIEWTYPE_HEADER = 1
        private val VIEWTYPE_MIDDLE = 2
        private val VIEWTYPE_LAST = 3





        override fun getItemCount(): Int {
            // The extra row is the header at position 0, so a list of 3 yields 4 rows.
            return list.size + 1
        }


        override fun getItemViewType(position: Int): Int {
            // With a list of 3, position 0 is the header, positions 1 and 2 are middle rows, and
            // position 3 is the last row. With an empty list the only row is position 0, which is
            // tested first, so it becomes a header and no last row appears.
            return if (position == 0) VIEWTYPE_HEADER else if (position == list.size) VIEWTYPE_LAST else VIEWTYPE_MIDDLE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RoseHeaderViewHolder) {
                val viewHolder: RoseHeaderViewHolder = holder as RoseHeaderViewHolder
                viewHolder.bind()
            } else if (holder is RoseMiddleViewHolder) {
                val viewHolder: RoseMiddleViewHolder = holder
                // The header occupies position 0, so subtracting 1 maps the adapter position to
                // the list index; position 3 with a list of 3 reads list[2].
                viewHolder.bind(list[position - 1])
            } else if (holder is RoseLastViewHolder) {
                val viewHolder: RoseLastViewHolder = holder
                viewHolder.bind(list[position - 1])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // All three types inflate the same item layout and differ only in their holder class,
            // which onBindViewHolder uses to choose the bind call.
            return if(viewType == VIEWTYPE_HEADER) {
                val binding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RoseHeaderViewHolder(binding)
            } else if(viewType == VIEWTYPE_MIDDLE) {
                val binding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RoseMiddleViewHolder(binding)
            } else if(viewType == VIEWTYPE_LAST) {
                val binding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RoseLastViewHolder(binding)
            } else {
                // Only reached if getItemViewType returns a value other than the three constants.
                throw RuntimeException("Sample2RoseAdapter invalid type item in onCreateViewHolder")
            }
        }

        inner class RoseHeaderViewHolder(private val itemBinding: TestItemSampleBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind() {

            }
        }

        inner class RoseMiddleViewHolder(private val itemBinding: TestItemSampleBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: TestModel) {

            }
        }

        inner class RoseLastViewHolder(private val itemBinding: TestItemSampleBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: TestModel) {

            }
        }


    }
}
