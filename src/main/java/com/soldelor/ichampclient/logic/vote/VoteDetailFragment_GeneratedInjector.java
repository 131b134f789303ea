/*
 * Hilt entry point in the fragment component that declares how VoteDetailFragment receives its
 * members, and is tied to that class by OriginatingElement.
 */
package com.soldelor.ichampclient.logic.vote;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoteDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoteDetailFragment_GeneratedInjector {
  void injectVoteDetailFragment(VoteDetailFragment voteDetailFragment);
}
