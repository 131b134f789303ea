package com.renredor.quizchamp.ui.theme

import androidx.compose.ui.graphics.Color

/** The QuizChamp module's title text colour. */
val Black100 = Color(0xFF111111)
