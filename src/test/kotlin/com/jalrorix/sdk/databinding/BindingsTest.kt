/*
 * A Robolectric test of the SDK's view-binding classes. Each listed class is inflated through
 * reflection, and every public field must be non-null, with nested bindings checked recursively. A
 * second test removes the close view from the header layout and expects `bind` to fail with a
 * message naming that view's resource id.
 */
package com.jalrorix.sdk.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun assertAllFound(binding: ViewBinding) {
        assertNotNull(binding.root)
        // The public fields are the bound views and included bindings. The root is checked
        // separately above.
        for (field in binding.javaClass.fields) {
            val value = field.get(binding)
            assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
            if (value is ViewBinding) assertAllFound(value)
        }
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        listOf(
            BottomSheetLayoutBinding::class, HeaderLayoutBinding::class, HowToKnownBinding::class,
            HowToUnknownBinding::class, ImageCardLayoutBinding::class, MessageLayoutBinding::class,
            PinCodeChangeLayoutBinding::class, PinCodeRequestLayoutBinding::class,
            ProgressBarLayoutBinding::class, ResetCodesLayoutBinding::class,
            ResetCodesWidgetLayoutBinding::class, TouchCardLayoutBinding::class,
        ).forEach {
            // `inflate` is static, which is why `invoke` gets a null receiver.
            val inflate = it.java.getMethod("inflate", LayoutInflater::class.java)
            assertAllFound(inflate.invoke(null, inflater) as ViewBinding)
        }
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = HeaderLayoutBinding.inflate(inflater).root
        // With `imvClose` removed, `bind` must throw a `NullPointerException` whose message names
        // the missing view.
        root.removeView(root.findViewById(com.jalrorix.sdk.R.id.imvClose))
        val error = assertThrows(NullPointerException::class.java) { HeaderLayoutBinding.bind(root) }
        assertEquals("Missing required view with ID: com.jalrorix.sdk:id/imvClose", error.message)
    }
}
