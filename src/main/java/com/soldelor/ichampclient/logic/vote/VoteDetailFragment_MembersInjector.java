/*
 * Sets VoteDetailFragment's snsShare field to a SnsShareMgr taken from a provider.
 */
package com.soldelor.ichampclient.logic.vote;

import com.soldelor.ichampclient.mgr.SnsShareMgr;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VoteDetailFragment_MembersInjector implements MembersInjector<VoteDetailFragment> {
  private final Provider<SnsShareMgr> snsShareProvider;

  public VoteDetailFragment_MembersInjector(Provider<SnsShareMgr> snsShareProvider) {
    this.snsShareProvider = snsShareProvider;
  }

  // Static factory that wraps the given provider in a new injector.
  public static MembersInjector<VoteDetailFragment> create(Provider<SnsShareMgr> snsShareProvider) {
    return new VoteDetailFragment_MembersInjector(snsShareProvider);
  }

  @Override
  public void injectMembers(VoteDetailFragment instance) {
    // Fetches an instance from the provider on each call and assigns it.
    injectSnsShare(instance, snsShareProvider.get());
  }

  @InjectedFieldSignature("com.soldelor.ichampclient.logic.vote.VoteDetailFragment.snsShare")
  public static void injectSnsShare(VoteDetailFragment instance, SnsShareMgr snsShare) {
    instance.snsShare = snsShare;
  }
}
