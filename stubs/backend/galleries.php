<?php
// Backend stand-in (see lib.php): the pictures in images/galleries and their thumbnails.
require 'lib.php';
$galleries = array_map(fn($name) => ['images' => $name, 'thumbs' => thumb('images/galleries', $name)], files('images/galleries'));
answer(['status' => 200, 'galleries' => $galleries]);
