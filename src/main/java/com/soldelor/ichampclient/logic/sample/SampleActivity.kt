/*
 * Shows a screen that asks SampleViewModel for a service check and reacts to each result posted
 * through LiveData. onCreate sets the view binding, registers the observer and only then starts
 * the request, so the Progress value set at the start already has a listener. A success shows a
 * toast and fills the list through SampleAdapter, which writes each item's name into its row
 * title. A failure opens an error popup.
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

class SampleActivity : AppCompatActivity() {

    private val viewModel by viewModels<SampleViewModel>()

    private lateinit var binding: TestActivitySampleBinding

    // 화면 전환 래퍼
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TestActivitySampleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is tied to this activity's lifecycle, so it runs only while the screen is
        // started. Because the view model outlives rotation, a recreated activity gets the last
        // posted result at once.
        viewModel.liveData.observe(this) { vmResult ->
            when (vmResult) {

                is VMResult.Progress -> {
                }
                is VMResult.Suc -> {
                    SafeToast.show("suc : ${vmResult.data}")

                    // Rows come from this fixed list of six entries, not from vmResult.data. Each
                    // success sets a fresh adapter, so repeated successes replace the list instead
                    // of adding to it.
                    val list = listOf(
                        TestModel(1, "name"),
                        TestModel(2, "apple"),
                        TestModel(3, "org"),
                        TestModel(4, "apple"),
                        TestModel(5, "orange"),
                        TestModel(6, "lemon"),
                    )

                    binding.recyclerContent.adapter = SampleAdapter(list)
                }
                is VMResult.Fail -> {
                    DialogUtil.showErrorPopup(this, vmResult.throwable)
                }
            }

        }

        viewModel.getLiveData()
    }





    inner class SampleAdapter(
        private val list: List<TestModel>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder
            // onCreateViewHolder only ever returns IdolViewHolder, so this check always passes.
            // position indexes straight into the list, whose size getItemCount reports.
            if (item is IdolViewHolder) {
                item.bind(list[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TestItemSampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IdolViewHolder(binding)
        }


        inner class IdolViewHolder(private val itemBinding: TestItemSampleBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: TestModel) {
                with(itemBinding) {
                    tvTitle.text = item.name
                }
            }
        }
    }

}
