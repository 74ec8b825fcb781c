/*
 * Picasso transformation that crops a bitmap to its centred square and draws that square as a
 * circle.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation
import kotlin.math.min

class CircleImageTransformation : Transformation {

  override fun transform(source: Bitmap): Bitmap {
    val size = min(source.width, source.height)

    // These are the offsets of the centred square. For a 300x200 source, size is 200, x is 50 and
    // y is 0, so the shader shifted by -50 draws source columns 50 to 249.
    val x = (source.width - size) / 2
    val y = (source.height - size) / 2

    val squaredBitmap = source

    val bitmap = Bitmap.createBitmap(size, size, source.config)
    val canvas = Canvas(bitmap)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    val matrix = Matrix()
    matrix.setTranslate((-x).toFloat(), (-y).toFloat())
    shader.setLocalMatrix(matrix)
    paint.shader = shader

    canvas.drawOval(RectF(0f, 0f, size.toFloat(), size.toFloat()), paint)

    // Picasso requires the source to be recycled when the transformation returns a different
    // bitmap.
    squaredBitmap.recycle()

    return bitmap
  }

  override fun key(): String = "circleImageTransformation"
}
