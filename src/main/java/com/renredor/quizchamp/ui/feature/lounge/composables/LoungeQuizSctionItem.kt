/*
 * Draws a full-width section heading that is inset by the 16dp padding resource and pushed down by
 * the 24dp padding resource. Below that gap, a 40dp-tall row holds one left-aligned 18sp text with
 * slightly tightened letter spacing.
 */
package com.renredor.quizchamp.ui.feature.lounge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renredor.quizchamp.R
import com.renredor.quizchamp.ui.theme.Black100
import com.renredor.quizchamp.ui.theme.Typography

@Composable
fun LoungeQuizSectionItem(text: String) {
    // The horizontal padding here insets both the spacer and the row, so the text never touches
    // the screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.quizchamp_padding_16dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only a top gap is added, so whatever follows this item sits directly under the 40dp row.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.quizchamp_padding_24dp)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            // The Text has weight(1f), so it takes all of the row's free width and Arrangement.End
            // has nothing left to push. As a result, textAlign Start alone decides where the words
            // sit.
            Text(
                text = text,
                textAlign = TextAlign.Start,
                style = Typography.h1,
                color = Black100,
                fontSize = 18.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                lineHeight = 24.sp,
                letterSpacing = (-0.5).sp
            )
        }
    }
}

/**
 * Shows the heading with the placeholder "title" on a white background in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
fun LoungeQuizSectionItemPreview() {
    LoungeQuizSectionItem("title")
}
