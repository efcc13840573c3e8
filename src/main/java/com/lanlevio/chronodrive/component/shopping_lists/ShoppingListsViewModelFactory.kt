/*
 * Turns a generic ViewModelFactory into a function from CreationExtras to ShoppingListsViewModel,
 * passing along a SavedStateHandle. createSavedStateHandle throws if the extras lack their
 * saved-state or store owner.
 */
package com.lanlevio.chronodrive.component.shopping_lists

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.ShoppingListsViewModel
import unnamed.ViewModelFactory

internal class ShoppingListsViewModelFactory(
    private val factory: ViewModelFactory,
) : (CreationExtras) -> ShoppingListsViewModel {
    override fun invoke(extras: CreationExtras): ShoppingListsViewModel {
        val savedStateHandle = extras.createSavedStateHandle()
        return factory.create(ShoppingListsViewModel::class.java, savedStateHandle)
    }
}
