/*
 * Hilt entry point in the fragment component that declares how CertificateFragment receives its
 * members, and is tied to that class by OriginatingElement.
 */
package com.soldelor.ichampclient.logic.fad;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CertificateFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CertificateFragment_GeneratedInjector {
  void injectCertificateFragment(CertificateFragment certificateFragment);
}
