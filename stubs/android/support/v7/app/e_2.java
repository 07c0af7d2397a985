// Stand-in for android.support.v7.app.AppCompatActivity under its shrunk name.
package android.support.v7.app;

public class e_2 extends AppCompatActivity {
}
