package com.dravirel.module.databinding;

/** The binding component as the binding classes of this package name it. */
public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
