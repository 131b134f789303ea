/*
 * A no-argument callback that, when invoked, makes the fragment finish and open the detail for the
 * result's id.
 */
package com.soldelor.ichampclient.logic.fad

import com.soldelor.ichampclient.data.fandom.FadCreateResult

internal class FinishAndGoDetailAction(
    private val fragment: FadCreateFragment,
    private val result: FadCreateResult
) : () -> Unit {
    override fun invoke() {
        fragment.finishAndGoDetail(result.id)
    }
}
