/*
 * Dagger binding that fills the requestDependency field of an HttpRequest.Factory: attach must run
 * first to resolve the bt binding through the Linker, getDependencies reports that binding so the
 * graph can be checked, and injectMembers then copies its current value into the factory.
 */
package com.vungle.publisher.net.http;

import com.vungle.publisher.bt;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HttpRequest$Factory$$InjectAdapter extends Binding<HttpRequest.Factory> implements MembersInjector<HttpRequest.Factory> {
  private Binding<bt> dependencyBinding;

  public HttpRequest$Factory$$InjectAdapter() {
    // A null provide key with only a members key means this binding injects fields and cannot
    // construct factories; false marks it as not a singleton.
    super(null, "members/com.vungle.publisher.net.http.HttpRequest$Factory", false, HttpRequest.Factory.class);
  }

  @Override
  public final void attach(Linker linker) {
    this.dependencyBinding = (Binding<bt>) linker.requestBinding("com.vungle.publisher.bt", HttpRequest.Factory.class,
        getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencyBindings) {
    dependencyBindings.add(this.dependencyBinding);
  }

  @Override
  public final void injectMembers(HttpRequest.Factory factory) {
    factory.requestDependency = this.dependencyBinding.get();
  }
}
