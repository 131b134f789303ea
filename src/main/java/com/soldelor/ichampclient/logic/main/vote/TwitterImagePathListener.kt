/*
 * Saves a non-blank image path on snsShare; null or blank paths keep the previous value.
 */
package com.soldelor.ichampclient.logic.main.vote

class TwitterImagePathListener(
    private val fragment: VoteDetailFragment
) : (String?)->Unit {
    override fun invoke(path: String?) {
        if(!path.isNullOrBlank()) fragment.snsShare.twitterImageFilePath = path
    }
}
