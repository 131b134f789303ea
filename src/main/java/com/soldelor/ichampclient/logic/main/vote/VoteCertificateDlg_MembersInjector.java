/*
 * Dagger members injector that fills the snsShare field of a VoteCertificateDlg from an
 * SnsShareMgr provider. injectMembers takes one value from the provider on each call and hands it
 * to the static injectSnsShare. That method assigns the field directly, so the field cannot be
 * private.
 */
package com.soldelor.ichampclient.logic.main.vote;

import com.soldelor.ichampclient.mgr.SnsShareMgr;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VoteCertificateDlg_MembersInjector implements MembersInjector<VoteCertificateDlg> {
  private final Provider<SnsShareMgr> snsShareProvider;

  public VoteCertificateDlg_MembersInjector(Provider<SnsShareMgr> snsShareProvider) {
    this.snsShareProvider = snsShareProvider;
  }

  public static MembersInjector<VoteCertificateDlg> create(Provider<SnsShareMgr> snsShareProvider) {
    return new VoteCertificateDlg_MembersInjector(snsShareProvider);
  }

  @Override
  public void injectMembers(VoteCertificateDlg instance) {
    // Whether each call yields a new or a shared SnsShareMgr depends on the binding behind the
    // provider.
    injectSnsShare(instance, snsShareProvider.get());
  }

  @InjectedFieldSignature("com.soldelor.ichampclient.logic.main.vote.VoteCertificateDlg.snsShare")
  public static void injectSnsShare(VoteCertificateDlg instance, SnsShareMgr snsShare) {
    instance.snsShare = snsShare;
  }
}
