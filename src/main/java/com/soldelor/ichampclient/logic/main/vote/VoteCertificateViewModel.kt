/*
 * Fetches the vote certificate for one vote id and exposes it as a VMResultOld. The result is
 * reset to its no-argument state before each request.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldelor.ichampclient.data.VoteCertificate
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.net.Comm

class VoteCertificateViewModel : ViewModel() {
    val voteCertificateInfo = MutableLiveData<VMResultOld<VoteCertificate>>()

    fun getVoteCertificate(voteId: String) {
        voteCertificateInfo.value = VMResultOld()
        // The response is stored when it is non-null, otherwise err. Each call writes to the same
        // LiveData, so the last request to answer decides what is shown.
        Comm.req (Comm.svc.getVoteCertificate(voteId)) { err, resp ->
            if(resp != null) {
                voteCertificateInfo.value = VMResultOld(resp)
            } else {
                voteCertificateInfo.value = VMResultOld(err)
            }
        }
    }

}
