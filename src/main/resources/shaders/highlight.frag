#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

// The sprite's colours halfway to the batch colour, with its alpha.
void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(mix(texel.rgb, v_color.rgb, 0.5), texel.a * v_color.a);
}
