/*
 * Saves a new item through one BaseViewModel, loads it by id through a second, then deletes it and
 * waits for the list to empty.
 */
package app.vallanor.android.viewmodel

import app.vallanor.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class BaseViewModelTest : AppTest() {
    @Test
    fun newItemIsSavedLoadedAndDeleted() {
        val viewModel = BaseViewModel(RuntimeEnvironment.getApplication())
        viewModel.startNew()
        val created = viewModel.currentItem.value!!
        viewModel.save()
        assertEquals(listOf(created), viewModel.allItems.await { it?.size == 1 })

        // A separate instance must load the item by id rather than share the first one's memory.
        val reader = BaseViewModel(RuntimeEnvironment.getApplication())
        reader.load(created.id)
        assertEquals(created, reader.currentItem.await())

        viewModel.delete(created)
        viewModel.allItems.await { it?.isEmpty() == true }
    }
}
