/*
 * Marker type for views that presenters attach to; declares no methods.
 */
package com.dralelix.primenglish.presenter.base;

public interface IBaseView {
}
