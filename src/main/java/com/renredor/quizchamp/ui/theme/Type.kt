package com.renredor.quizchamp.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontWeight

/** The QuizChamp module's text styles: Material's, with bold titles. */
val Typography = Typography(h1 = Typography().h1.copy(fontWeight = FontWeight.Bold))
