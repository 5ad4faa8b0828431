/*
 * Styled OutlinedTextField used for the login form fields: white text, a 16 dp rounded outline,
 * and fixed border and label colors for the focused and unfocused states.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * singleLine defaults to true, keeping the field to one line. visualTransformation changes only
 * how the text is drawn, so with PasswordVisualTransformation onValueChange still receives the
 * real text.
 */
@Composable
fun PlixTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = true,
) {
    // The focused border matches the D-pad focus blue of the other controls.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = modifier,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedBorderColor = Color(0xFF2F86FF),
            unfocusedBorderColor = Color.White.copy(alpha = 0.16f),
            focusedLabelColor = Color(0xFF2F86FF),
            unfocusedLabelColor = Color.White.copy(alpha = 0.68f),
        ),
    )
}
