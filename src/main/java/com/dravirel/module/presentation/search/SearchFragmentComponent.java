/*
 * Injection entry point that SearchFragmentBase.inject invokes on its generated component.
 */
package com.dravirel.module.presentation.search;

public interface SearchFragmentComponent {
    void injectSearchPageCollectionFragment();
}
