/*
 * Asks the generated DataBinderMapperImpl which layout resources it has binding ids for. It then
 * inflates each one through DataBindingUtil, using an inflater themed with AppTheme so that theme
 * attributes resolve.
 */
package com.evroto.primestreet

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every data-binding layout the mapper knows inflates through DataBindingUtil into its Impl. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyDataBindingLayoutInflatesWithItsImpl() {
        val mapper = DataBinderMapperImpl()
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The mapper is keyed by "layout/<name>_0", and it returns 0 for a layout it does not
        // know, so only binding layouts are kept.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // The fixed count makes a layout that stops mapping fail here instead of being skipped
        // without notice.
        assertEquals(90, layouts.size)
        layouts.forEach { field ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            assertTrue(field.name, binding.javaClass.simpleName.endsWith("BindingImpl"))
        }
    }
}
