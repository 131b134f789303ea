/*
 * Sets VoteCertificateDlg's snsShare field to a SnsShareMgr taken from a provider.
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
public final class VoteCertificateDlg_MembersInjector implements MembersInjector<VoteCertificateDlg> {
  private final Provider<SnsShareMgr> snsShareProvider;

  public VoteCertificateDlg_MembersInjector(Provider<SnsShareMgr> snsShareProvider) {
    this.snsShareProvider = snsShareProvider;
  }

  // Static factory that wraps the given provider in a new injector.
  public static MembersInjector<VoteCertificateDlg> create(Provider<SnsShareMgr> snsShareProvider) {
    return new VoteCertificateDlg_MembersInjector(snsShareProvider);
  }

  @Override
  public void injectMembers(VoteCertificateDlg instance) {
    // Fetches an instance from the provider on each call and assigns it.
    injectSnsShare(instance, snsShareProvider.get());
  }

  @InjectedFieldSignature("com.soldelor.ichampclient.logic.vote.VoteCertificateDlg.snsShare")
  public static void injectSnsShare(VoteCertificateDlg instance, SnsShareMgr snsShare) {
    instance.snsShare = snsShare;
  }
}
