/*
 * Sets CertificateFragment's snsShare field to a SnsShareMgr taken from a provider.
 */
package com.soldelor.ichampclient.logic.fad;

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
public final class CertificateFragment_MembersInjector implements MembersInjector<CertificateFragment> {
  private final Provider<SnsShareMgr> snsShareProvider;

  public CertificateFragment_MembersInjector(Provider<SnsShareMgr> snsShareProvider) {
    this.snsShareProvider = snsShareProvider;
  }

  // Static factory that wraps the given provider in a new injector.
  public static MembersInjector<CertificateFragment> create(
      Provider<SnsShareMgr> snsShareProvider) {
    return new CertificateFragment_MembersInjector(snsShareProvider);
  }

  @Override
  public void injectMembers(CertificateFragment instance) {
    // Fetches an instance from the provider on each call and assigns it.
    injectSnsShare(instance, snsShareProvider.get());
  }

  @InjectedFieldSignature("com.soldelor.ichampclient.logic.fad.CertificateFragment.snsShare")
  public static void injectSnsShare(CertificateFragment instance, SnsShareMgr snsShare) {
    instance.snsShare = snsShare;
  }
}
