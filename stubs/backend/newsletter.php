<?php
// Backend stand-in (see lib.php): the newsletters in images/newsletters and their thumbnails.
require 'lib.php';
$newsletters = array_map(fn($name) => ['imagename' => $name, 'imagethumb' => thumb('images/newsletters', $name)], files('images/newsletters'));
answer(['status' => 200, 'newsletters' => $newsletters]);
