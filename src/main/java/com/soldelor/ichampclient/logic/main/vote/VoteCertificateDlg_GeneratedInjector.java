/*
 * Hilt entry point installed in the fragment component; the component implements it, and calling
 * injectVoteCertificateDlg fills the given dialog's injected fields.
 */
package com.soldelor.ichampclient.logic.main.vote;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoteCertificateDlg.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface VoteCertificateDlg_GeneratedInjector {
  void injectVoteCertificateDlg(VoteCertificateDlg voteCertificateDlg);
}
