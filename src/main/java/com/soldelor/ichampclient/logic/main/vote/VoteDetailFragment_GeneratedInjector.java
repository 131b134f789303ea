/*
 * Hilt entry point installed in the fragment component; the component implements it, and calling
 * injectVoteDetailFragment fills the given fragment's injected fields.
 */
package com.soldelor.ichampclient.logic.main.vote;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoteDetailFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface VoteDetailFragment_GeneratedInjector {
  void injectVoteDetailFragment(VoteDetailFragment voteDetailFragment);
}
