/*
 * Fetches a vote certificate by id through Comm and publishes the outcome to observers as a
 * VMResultOld in LiveData.
 */
package com.soldelor.ichampclient.logic.vote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soldelor.ichampclient.data.VoteCertificate
import com.soldelor.ichampclient.data.app.VMResultOld
import com.soldelor.ichampclient.net.Comm

class VoteCertificateViewModel : ViewModel() {
    /**
     * Each getVoteCertificate call first sets an argument-free VMResultOld here, then, when
     * Comm.req calls back, one that wraps either the certificate or the error.
     */
    val voteCertificateInfo: MutableLiveData<VMResultOld<VoteCertificate>> = MutableLiveData<VMResultOld<VoteCertificate>>()

    fun getVoteCertificate(voteId: String) {
        voteCertificateInfo.value = VMResultOld()
        // A null certificate counts as failure even when t is also null, so VMResultOld(t) may
        // hold a null error.
        Comm.req(Comm.svc.getVoteCertificate(voteId)) { t: Throwable?, r: VoteCertificate? ->
            if (r != null) {
                // 데이터 조회 성공
                voteCertificateInfo.value = VMResultOld(r)
            } else {
                // 데이터 조회 실패
                voteCertificateInfo.value = VMResultOld(t)
            }
        }
    }
}
