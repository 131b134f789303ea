/*
 * Hilt entry point in the fragment component that declares how FadDetailFragment receives its
 * members, and is tied to that class by OriginatingElement.
 */
package com.soldelor.ichampclient.logic.fad;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FadDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FadDetailFragment_GeneratedInjector {
  void injectFadDetailFragment(FadDetailFragment fadDetailFragment);
}
